// Stand-in for the AppLovin MAX SDK's AppLovinSdkConfiguration (com.applovin:applovin-sdk): offline, the SDK knows
// no country, so the code is empty.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return "";
    }
}
