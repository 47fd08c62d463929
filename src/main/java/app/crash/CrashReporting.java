package app.crash;

import anr.CrashShieldHook;
import com.facebook.internal.FeatureManager;
import com.facebook.oo0OOo0oO0OoO_2;
import crashhandler.ErrorHandlerSetup;
import errorreport.ErrorReportHandler;
import app.crash2.FensaTixHandler;
import app.debug.DebugFlags;

public final class CrashReporting {
    public static final CrashReporting instance = new CrashReporting();

    private CrashReporting() {
    }

    private static final void enableAnrReport(boolean enabled) {
        if (enabled) CrashShieldHook.start();
    }

    private static final void enableErrorReport(boolean enabled) {
        if (enabled) ErrorReportHandler.enable();
    }

    public static final void install() {
        if (oo0OOo0oO0OoO_2.o0Oo0OoOO0oO()) {
            FeatureManager.checkFeature(
                    FeatureManager.Feature.CrashReport,
                    CrashReporting::enableCrashReport);
            FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, CrashReporting::enableErrorReport);
            FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, CrashReporting::enableAnrReport);
        }
    }

    private static final void enableCrashReport(boolean enabled) {
        if (enabled) {
            ErrorHandlerSetup.INSTANCE.enable();
            if (FeatureManager.isEnabled(FeatureManager.Feature.FensaTix)) {
                FensaTixManager.enable();
                FensaTixHandler.install();
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck))
                DebugFlags.enable();
        }
    }
}
