// Stand-in for the AppLovin MAX SDK's MaxAppOpenAd (com.applovin:applovin-sdk): every load reports no fill to the listener,
// on the main thread, so nothing is ever ready to show.
package com.applovin.mediation.ads;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        final MaxAdListener l = listener;
        if (l != null) MaxErrorImpl.postToMain(() -> l.onAdLoadFailed(adUnitId, MaxErrorImpl.noFill()));
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void showAd(String placement) {
    }
}
