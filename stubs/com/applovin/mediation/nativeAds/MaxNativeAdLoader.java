// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader (com.applovin:applovin-sdk): every load reports no fill to the
// listener, on the main thread.
package com.applovin.mediation.nativeAds;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** No ad is ever paid for, so there is no revenue to report. */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        final MaxNativeAdListener l = listener;
        if (l != null) MaxErrorImpl.postToMain(() -> l.onNativeAdLoadFailed(adUnitId, MaxErrorImpl.noFill()));
    }

    /** Nothing is ever loaded, so there is nothing to destroy. */
    public void destroy(MaxAd ad) {
    }
}
