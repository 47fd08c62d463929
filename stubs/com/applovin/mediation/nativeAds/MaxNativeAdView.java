// Stand-in for the AppLovin MAX SDK's MaxNativeAdView (com.applovin:applovin-sdk): inflates the binder's layout, as the
// SDK does, and finds the title and body views in it.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder.layoutResourceId != 0) LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    public TextView getTitleTextView() {
        return binder.titleTextViewId == 0 ? null : findViewById(binder.titleTextViewId);
    }

    public TextView getBodyTextView() {
        return binder.bodyTextViewId == 0 ? null : findViewById(binder.bodyTextViewId);
    }
}
