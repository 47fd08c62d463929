// Stand-in for the AppLovin MAX SDK's MaxAppOpenAd (com.applovin:applovin-sdk): every load reports no fill to the listener,
// on the main thread, so nothing is ever ready to show.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends MaxFullscreenAd<MaxAdListener> {
    public MaxAppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void showAd(String placement) {
    }
}
