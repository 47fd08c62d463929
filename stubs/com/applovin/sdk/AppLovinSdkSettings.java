// Stand-in for the AppLovin MAX SDK's AppLovinSdkSettings (com.applovin:applovin-sdk): takes the settings the app
// makes; no ad network is behind the stand-in to use them.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setUserIdentifier(String userIdentifier) {
    }

    public void setVerboseLogging(boolean verboseLogging) {
    }

    public void setCreativeDebuggerEnabled(boolean creativeDebuggerEnabled) {
    }
}
