// Stand-in for the ThinkingData analytics SDK's TDConfig (cn.thinkingdata.analytics), which the registry does not
// serve: holds the project's settings for TDAnalytics.
package cn.thinkingdata.analytics;

import android.content.Context;

import java.util.TimeZone;

public class TDConfig {
    final String appId;
    final String serverUrl;

    private TDConfig(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        // Ignores context, which the SDK's TDConfig uses; keeps only appId and serverUrl.
        return new TDConfig(appId, serverUrl);
    }

    /** Nothing is sent anywhere, so no time zone is applied. */
    public void setDefaultTimeZone(TimeZone timeZone) {
    }
}
