// Part of the AppLovin MAX stand-in (com.applovin:applovin-sdk): what the app-open, interstitial and rewarded
// stand-ins share. Every load reports no fill to the listener, on the main thread, so nothing is ever ready to show.
package com.applovin.mediation.ads;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

abstract class MaxFullscreenAd<L extends MaxAdListener> {
    private final String adUnitId;
    private L listener;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** No ad is ever paid for, so there is no revenue to report. */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd() {
        final L l = listener;
        if (l != null) MaxErrorImpl.postToMain(() -> l.onAdLoadFailed(adUnitId, MaxErrorImpl.noFill()));
    }

    public boolean isReady() {
        return false;
    }
}
