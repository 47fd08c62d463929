// Stand-in for the AppLovin MAX SDK's MaxRewardedAd (com.applovin:applovin-sdk): every load reports no fill to the listener,
// on the main thread, so nothing is ever ready to show.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        final MaxRewardedAdListener l = listener;
        if (l != null) MaxErrorImpl.postToMain(() -> l.onAdLoadFailed(adUnitId, MaxErrorImpl.noFill()));
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void showAd(Activity activity) {
    }
}
