// Stand-in for the AppLovin MAX SDK's MaxRewardedAd (com.applovin:applovin-sdk): every load reports no fill to the listener,
// on the main thread, so nothing is ever ready to show.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {
    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId) {
        // Builds a new ad per call, whereas the SDK shares one per ad unit ID.
        return new MaxRewardedAd(adUnitId);
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void showAd(Activity activity) {
    }
}
