package kotlin.jvm.internal;

/**
 * Single shared instance; the private constructor prevents creating others.
 */
public final class O0oo0OOoOo_2 {
    public static final O0oo0OOoOo_2 oOO00000oO00o0 = new O0oo0OOoOo_2();

    private O0oo0OOoOo_2() {
    }
}
