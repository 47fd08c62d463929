// Stand-in for the SolarEngine attribution SDK's SolarEngineManager (com.reyun.solar.engine), which the registry does
// not serve. It is offline: initialisation completes (code 0), attribution can't be fetched and is reported as failed
// (ATTRIBUTION_FAIL_OFFLINE); what the app sends is kept in memory (impressions) and logged.
package com.reyun.solar.engine;

import android.content.Context;
import android.util.Log;

import com.reyun.solar.engine.infos.SEAdImpEventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SolarEngineManager {
    private static final String TAG = "SolarEngineStandIn";
    /** The error code this stand-in gives for attribution: it has no network. */
    public static final int ATTRIBUTION_FAIL_OFFLINE = 1;
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    public final List<SEAdImpEventModel> impressions = Collections.synchronizedList(new ArrayList<>());
    public volatile SolarEngineConfig config;
    public volatile String visitorId;

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        Log.i(TAG, "preInit " + appKey);
    }

    public void setVisitorID(String id) {
        visitorId = id;
    }

    /** Offline: the advertising id goes nowhere. */
    public void setGaid(String id) {
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        this.config = config;
        Log.i(TAG, "initialize " + appKey);
        callback.onInitializationCompleted(0);
        if (config.attributionListener != null) {
            config.attributionListener.onAttributionFail(ATTRIBUTION_FAIL_OFFLINE);
        }
    }

    public void trackAdImpression(SEAdImpEventModel model) {
        impressions.add(model);
        Log.i(TAG, "trackAdImpression " + model);
    }
}
