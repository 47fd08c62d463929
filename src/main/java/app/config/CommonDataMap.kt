/*
 * Immutable settings record. Kotlin generates equals, hashCode, toString and copy from every
 * constructor value, and none of them has a default.
 */
package app.config

/**
 * Nullable fields may be null, while the Booleans and the last two Strings must always be
 * supplied.
 */
data class CommonDataMap(
    val fcmTopics: String?,
    val useNativeInt: Boolean,
    val useIntAdWithoutFA: Boolean,
    val openAdsWaitingLimit: String?,
    val nativeAdType: String?,
    val solarAppKey: String?,
    val solarRevProb: Int?,
    val useSplashAd: Boolean,
    val splashAdEnable: Boolean,
    val intAdEnable: Boolean,
    val bgAdEnable: Boolean,
    val adSdkType: String?,
    val normalNativeIntAdTextSize: Float?,
    val smallNativeIntAdTextSize: Float?,
    val nativeIntCloseDelayCount: Int?,
    val useJuSdk: Boolean,
    val staticServer: String,
    val guideImgDir: String,
)
