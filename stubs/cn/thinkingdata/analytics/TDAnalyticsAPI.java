// Stand-in for the ThinkingData analytics SDK's TDAnalyticsAPI (cn.thinkingdata.analytics), the per-appId calls;
// each is kept in memory and logged by TDAnalytics.
package cn.thinkingdata.analytics;

import org.json.JSONObject;

public class TDAnalyticsAPI {
    public static void track(String eventName, JSONObject properties, String appId) {
        TDAnalytics.keep("track", eventName, properties, appId);
    }

    public static void track(String eventName, String appId) {
        TDAnalytics.keep("track", eventName, null, appId);
    }

    public static void userSet(JSONObject properties, String appId) {
        TDAnalytics.keep("user_set", null, properties, appId);
    }

    public static void userSetOnce(JSONObject properties, String appId) {
        TDAnalytics.keep("user_setOnce", null, properties, appId);
    }

    public static void setSuperProperties(JSONObject properties, String appId) {
        TDAnalytics.keep("super_properties", null, properties, appId);
    }
}
