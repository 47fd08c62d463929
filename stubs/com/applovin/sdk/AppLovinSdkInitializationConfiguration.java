// Stand-in for the AppLovin MAX SDK's AppLovinSdkInitializationConfiguration (com.applovin:applovin-sdk).
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {
    private AppLovinSdkInitializationConfiguration() {
    }

    /**
     * The sdk key is dropped here, unlike the SDK's configuration, which keeps it for
     * initialisation.
     */
    public static Builder builder(String sdkKey) {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
