package kotlin.jvm.internal;

/**
 * Implementers expose the delegate object through getFunctionDelegate.
 */
public interface OOooooO000oO0OOoO_2 {
    oOOoOoOoooOoO0oo0O.oOOO0O0OOOo00o0OO_2 getFunctionDelegate();
}
