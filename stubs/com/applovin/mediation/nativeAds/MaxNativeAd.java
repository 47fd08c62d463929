// Stand-in for the AppLovin MAX SDK's MaxNativeAd (com.applovin:applovin-sdk): the native part of a loaded ad.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    private float mediaContentAspectRatio;

    public float getMediaContentAspectRatio() {
        // Always 0 here; the SDK gives the loaded media's ratio.
        return mediaContentAspectRatio;
    }
}
