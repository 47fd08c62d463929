/*
 * Lists the seven ad events, from load through reward, that an ad manager reports back to the
 * screen that requested the ad.
 */
package ads

/**
 * What an ad tells the screen that asked for it. Every method is a no-op by default, so a caller overrides only the
 * events it acts on.
 */
interface AdEventCallback {
    fun onAdLoaded() {}

    fun onAdLoadFailed() {}

    fun onAdShown() {}

    fun onAdFailed() {}

    fun onAdClicked() {}

    fun onAdClosed() {}

    fun onAdRewarded() {}
}
