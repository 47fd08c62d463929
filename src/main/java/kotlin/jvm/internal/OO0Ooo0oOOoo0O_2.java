package kotlin.jvm.internal;

/**
 * Single shared instance; the private constructor prevents creating others.
 */
public final class OO0Ooo0oOOoo0O_2 {
    public static final OO0Ooo0oOOoo0O_2 oOO00000oO00o0 = new OO0Ooo0oOOoo0O_2();

    private OO0Ooo0oOOoo0O_2() {
    }
}
