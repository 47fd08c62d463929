/*
 * Sends ad revenue events to Firebase Analytics through static state. setup stores the enabled
 * switch and, when enabled, the FirebaseAnalytics instance; logEvent packs one ad's details into a
 * Bundle and logs it under a single event name. Calls to logEvent made before setup see enabled as
 * false and only write a log line.
 */
package analytics;

import ui.dimen.Strings2;
import app.util.LogUtils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsLogger {
    private static FirebaseAnalytics analytics;
    private static boolean enabled;
    private static final String TAG = Strings2.cipher("", "");

    /**
     * When enable is false no instance is fetched, so analytics stays unset and logEvent relies on
     * the enabled check alone.
     */
    public static void setup(Context context, boolean debugFlag, boolean enable) {
        enabled = enable;
        if (!enabled) {
            LogUtils.INSTANCE.i(AnalyticsLogger.TAG, Strings2.cipher("", ""));
            return;
        }
        analytics = FirebaseAnalytics.getInstance(context);
        LogUtils.INSTANCE.i(AnalyticsLogger.TAG, Strings2.cipher("", ""));
    }

    public static void logEvent(String type, String networkName, String adFormat, String adUnitId, double revenue) {
        if (!enabled) {
            LogUtils.INSTANCE.i(AnalyticsLogger.TAG, Strings2.cipher("", ""));
            return;
        }
        // Any exception while building or sending the event is logged as an error and not
        // rethrown, so callers never see it.
        try {
            Bundle eventData = new Bundle();
            eventData.putString(Strings2.cipher("", ""), type);
            eventData.putString(Strings2.cipher("", ""), networkName);
            eventData.putString(Strings2.cipher("", ""), adFormat);
            eventData.putString(Strings2.cipher("", ""), adUnitId);
            eventData.putDouble(Strings2.cipher("", ""), revenue);
            eventData.putString(Strings2.cipher("", ""), Strings2.cipher("", ""));
            LogUtils.INSTANCE.i(AnalyticsLogger.TAG, Strings2.cipher("", "") + eventData);
            analytics.logEvent(Strings2.cipher("", ""), eventData);
        } catch (Exception e) {
            LogUtils.INSTANCE.e(AnalyticsLogger.TAG, Strings2.cipher("", "") + e);
        }
    }
}
