package kotlin.jvm.internal;

/**
 * Single shared instance; the private constructor prevents creating others.
 */
public final class o00000o00o_2 {
    public static final o00000o00o_2 oOO00000oO00o0 = new o00000o00o_2();

    private o00000o00o_2() {
    }
}
