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

    public static void setup(Context context, boolean debugFlag, boolean value) {
        enabled = value;
        if (!enabled) {
            LogUtils.INSTANCE.i(AnalyticsLogger.TAG, Strings2.cipher("", ""));
            return;
        }
        analytics = FirebaseAnalytics.getInstance(context);
        LogUtils.INSTANCE.i(AnalyticsLogger.TAG, Strings2.cipher("", ""));
    }

    public static void logEvent(String type, String labelOverride, String eventName, String context, double value) {
        if (!enabled) {
            LogUtils.INSTANCE.i(AnalyticsLogger.TAG, Strings2.cipher("", ""));
            return;
        }
        try {
            Bundle eventData = new Bundle();
            eventData.putString(Strings2.cipher("", ""), type);
            eventData.putString(Strings2.cipher("", ""), labelOverride);
            eventData.putString(Strings2.cipher("", ""), eventName);
            eventData.putString(Strings2.cipher("", ""), context);
            eventData.putDouble(Strings2.cipher("", ""), value);
            eventData.putString(Strings2.cipher("", ""), Strings2.cipher("", ""));
            LogUtils.INSTANCE.i(AnalyticsLogger.TAG, Strings2.cipher("", "") + eventData);
            analytics.logEvent(Strings2.cipher("", ""), eventData);
        } catch (Exception e) {
            LogUtils.INSTANCE.e(AnalyticsLogger.TAG, Strings2.cipher("", "") + e);
        }
    }
}
