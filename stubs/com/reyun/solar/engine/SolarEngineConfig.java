// Stand-in for the SolarEngine SDK's SolarEngineConfig (com.reyun.solar.engine), which the registry does not serve.
package com.reyun.solar.engine;

public class SolarEngineConfig {
    OnAttributionListener attributionListener;

    public void setOnAttributionListener(OnAttributionListener listener) {
        attributionListener = listener;
    }

    public OnAttributionListener getOnAttributionListener() {
        return attributionListener;
    }

    public static class Builder {
        public Builder logEnabled() {
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig();
        }
    }
}
