// Stand-in for the SolarEngine SDK's SolarEngineConfig (com.reyun.solar.engine), which the registry does not serve.
package com.reyun.solar.engine;

public class SolarEngineConfig {
    boolean logEnabled;
    OnAttributionListener attributionListener;

    public void setOnAttributionListener(OnAttributionListener listener) {
        attributionListener = listener;
    }

    public OnAttributionListener getOnAttributionListener() {
        return attributionListener;
    }

    public static class Builder {
        private boolean logEnabled;

        public Builder logEnabled() {
            logEnabled = true;
            return this;
        }

        public SolarEngineConfig build() {
            SolarEngineConfig config = new SolarEngineConfig();
            config.logEnabled = logEnabled;
            return config;
        }
    }
}
