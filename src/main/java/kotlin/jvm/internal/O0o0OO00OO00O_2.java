package kotlin.jvm.internal;

/**
 * All three static methods have empty bodies; calling them has no effect.
 */
public abstract class O0o0OO00OO00O_2 {
    public static void oO0oOo0o0o0(int i) {
    }

    public static void oOO00000oO00o0(int i) {
    }

    public static void oOOO0oo0Ooo0o0O(int i) {
    }
}
