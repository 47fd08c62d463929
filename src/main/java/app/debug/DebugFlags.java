/*
 * Holds one process-wide static flag that enable() sets to true and that this class never clears.
 */
package app.debug;

public final class DebugFlags {
    public static final DebugFlags INSTANCE = new DebugFlags();
    private static boolean enabled;
    private static final String className = DebugFlags.class.getCanonicalName();

    private DebugFlags() {
    }

    public static final void enable() {
        enabled = true;
    }
}
