// Stand-in for the AppLovin MAX SDK's AppLovinSdk (com.applovin:applovin-sdk): initialisation completes at once,
// with no ad network behind it.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /** Like the SDK, calls back on the main thread once initialised. */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        if (listener == null) return;
        // The passed configuration is never read and the callback always gets an empty
        // configuration, unlike the SDK, which first initialises with its servers using that
        // configuration.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    /** No mediation networks are behind the stand-in, so there is no debugger to show. */
    public void showMediationDebugger() {
    }
}
