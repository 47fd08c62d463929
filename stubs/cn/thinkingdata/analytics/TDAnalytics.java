// Stand-in for the ThinkingData analytics SDK's TDAnalytics (cn.thinkingdata.analytics), which the registry does not
// serve. Nothing leaves the device: what the app sends is kept in memory (sent) and logged.
package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TDAnalytics {
    static final String TAG = "ThinkingDataStandIn";

    /** One thing the app sent: its kind ("track", "user_set", "user_setOnce", "super_properties"), name, properties. */
    public static final class Sent {
        public final String type;
        public final String eventName;
        public final JSONObject properties;
        public final String appId;

        Sent(String type, String eventName, JSONObject properties, String appId) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
            this.appId = appId;
        }
    }

    public static final List<Sent> sent = Collections.synchronizedList(new ArrayList<>());
    static final Map<String, TDConfig> configs = new ConcurrentHashMap<>();

    public static void init(TDConfig config) {
        configs.put(String.valueOf(config.appId), config);
        Log.i(TAG, "init appId=" + config.appId + " serverUrl=" + config.serverUrl);
    }

    public static void setDistinctId(String id) {
        // Only logs. The SDK attaches the ID to later events, but a kept Sent has no distinct ID.
        Log.i(TAG, "setDistinctId " + id);
    }

    public static void calibrateTimeWithNtp(String... ntpServers) {
        // Offline: the device clock stays as it is.
        Log.i(TAG, "calibrateTimeWithNtp " + ntpServers.length + " server(s), offline: not calibrated");
    }

    public static void enableAutoTrack(int autoTrackEventType) {
        // Only logs. The SDK would then record app events on its own, but none reaches sent here.
        Log.i(TAG, "enableAutoTrack " + autoTrackEventType);
    }

    static void keep(String type, String eventName, JSONObject properties, String appId) {
        if (!configs.containsKey(String.valueOf(appId))) {
            Log.w(TAG, "not initialised for appId " + appId + ", " + type + " " + eventName + " ignored");
            return;
        }
        JSONObject copy = null;
        try {
            copy = properties == null ? null : new JSONObject(properties.toString());
        } catch (Exception ignored) {
        }
        sent.add(new Sent(type, eventName, copy, appId));
        Log.i(TAG, type + " " + (eventName == null ? "" : eventName) + " " + copy);
    }
}
