package kotlin.jvm.internal;

/**
 * Single shared instance; the private constructor prevents creating others.
 */
public final class Oo0OOOooOOoOO0OO00_2 {
    public static final Oo0OOOooOOoOO0OO00_2 oOO00000oO00o0 = new Oo0OOOooOOoOO0OO00_2();

    private Oo0OOOooOOoOO0OO00_2() {
    }
}
