// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (com.applovin:applovin-sdk): every load reports no fill to the listener,
// on the main thread, so nothing is ever ready to show.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void showAd(Activity activity) {
    }
}
