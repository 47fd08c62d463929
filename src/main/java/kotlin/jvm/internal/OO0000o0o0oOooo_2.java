package kotlin.jvm.internal;

/**
 * Adds getArity to the extended interface; implementers supply the value.
 */
public interface OO0000o0o0oOooo_2 extends oOOoOoOoooOoO0oo0O.oOOO0O0OOOo00o0OO_2 {
    int getArity();
}
