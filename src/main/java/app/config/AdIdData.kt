/*
 * Holds the ad SDK key, the ad unit ids, and an optional privacy policy URL and analytics key as
 * one data value.
 */
package app.config

/**
 * The first five fields are fixed, non-null strings; the last six are nullable and can be
 * reassigned after construction.
 */
data class AdIdData(
    val adSdkKey: String,
    val appOpenAdId: String,
    val rewardAdId: String,
    val interstitialAdId: String,
    val intWithoutFaAdId: String,
    var bannerAdId: String?,
    var nativeAdId: String?,
    var mrecAdId: String?,
    var rewardedInterstitialAdId: String?,
    var privacyPolicyUrl: String?,
    var analyticsKey: String?,
)
