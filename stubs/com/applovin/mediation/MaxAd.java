// Stand-in for the AppLovin MAX SDK's MaxAd (com.applovin:applovin-sdk): a loaded ad. The stand-in never loads one.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();

    String getDspId();

    String getDspName();

    MaxNativeAd getNativeAd();
}
