// Stand-in for Firebase Analytics (com.google.firebase.analytics): the project has no Firebase configuration (no
// google_app_id), so the served package can't start here. Events are kept in memory (logged) and written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalyticsStandIn";
    private static volatile FirebaseAnalytics instance;

    public final List<Pair<String, Bundle>> logged = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) instance = new FirebaseAnalytics();
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        logged.add(new Pair<>(name, params == null ? null : new Bundle(params)));
        Log.i(TAG, "logEvent " + name + " " + params);
    }
}
