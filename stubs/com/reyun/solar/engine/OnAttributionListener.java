// Stand-in for the SolarEngine SDK's attribution listener (com.reyun.solar.engine), which the registry does not serve.
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int errorCode);
}
