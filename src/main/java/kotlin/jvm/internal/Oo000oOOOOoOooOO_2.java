package kotlin.jvm.internal;

/**
 * Adds a method returning a Class to the extended interface.
 */
public interface Oo000oOOOOoOooOO_2 extends OO0o0oO0o0OOoOOO.Oo000oOOOOoOooOO_2 {
    Class oO0O0oOoOO0OO0();
}
