package kotlin.jvm.internal;

import java.util.List;

public class OO00oo0OoO_2 {

    /**
     * Uses the first directly implemented generic interface. Throws if the class implements none
     * directly.
     */
    public String oOo0O0o0OO0oo0o(OO0000o0o0oOooo_2 function) {
        String str = function.getClass().getGenericInterfaces()[0].toString();

        // strip the "kotlin.jvm.functions." prefix
        return str.startsWith("kotlin.jvm.functions.") ? str.substring(21) : str;
    }

    /**
     * This and the other reference methods return their argument unchanged, only typed as the
     * matching interface.
     */
    public OO0o0oO0o0OOoOOO.OO0000o0o0oOooo_2 O0OO00O0OOoo0oo(PropertyReference0 propertyReference0) {
        return propertyReference0;
    }

    public OO0o0oO0o0OOoOOO.O0o0OO00OO00O_2 oO00oOooOOo(PropertyReference1 propertyReference1) {
        return propertyReference1;
    }

    public OO0o0oO0o0OOoOOO.oO0ooOoOOo0oooOoO_2 o00000o00o(PropertyReference2 propertyReference2) {
        return propertyReference2;
    }

    public OO0o0oO0o0OOoOOO.oO00oOooOOo_2 oOOO0O0OOOo00o0OO(MutablePropertyReference0 mutablePropertyReference0) {
        return mutablePropertyReference0;
    }

    public OO0o0oO0o0OOoOOO.o00000o00o_2 Oo000oOOOOoOooOO(MutablePropertyReference1 mutablePropertyReference1) {
        return mutablePropertyReference1;
    }

    public OO0o0oO0o0OOoOOO.oOo0O0o0OO0oo0o_2 O0OOO0O00o0Ooo0oOo(MutablePropertyReference2 mutablePropertyReference2) {
        return mutablePropertyReference2;
    }

    public OO0o0oO0o0OOoOOO.o0Oo0OoOO0oO_2 OO0000o0o0oOooo(OO0o0oO0o0OOoOOO.oOOO0O0OOOo00o0OO_2 classifier, List list, boolean z) {
        return new OooOooOo0Oo0Oo_2(classifier, list, z);
    }

    public OO0o0oO0o0OOoOOO.o0Oo0OoOO0oO_2 oO0O0oOoOO0OO0(OO0o0oO0o0OOoOOO.o0Oo0OoOO0oO_2 type) {
        // Throws ClassCastException unless the type is an OooOooOo0Oo0Oo_2.
        OooOooOo0Oo0Oo_2 typeImpl = (OooOooOo0Oo0Oo_2) type;

        // Copies the type, setting bit 2 in its flags and keeping the other bits.
        return new OooOooOo0Oo0Oo_2(type.oO0oOo0o0o0(), type.O0OOO0O00o0Ooo0oOo(), typeImpl.OO0000o0o0oOooo(),
                typeImpl.OOooooO000oO0OOoO() | 2);
    }

    public OO0o0oO0o0OOoOOO.Oo000oOOOOoOooOO_2 oOOO0oo0Ooo0o0O(Class cls, String str) {
        return new o0Ooo0oOoOo0o0o_2(cls, str);
    }

    public OO0o0oO0o0OOoOOO.oOOO0oo0Ooo0o0O_2 oO0oOo0o0o0(Class cls) {
        return new O0OOO0O00o0Ooo0oOo_2(cls);
    }

    public OO0o0oO0o0OOoOOO.O0OOO0O00o0Ooo0oOo_2 oOO00000oO00o0(FunctionReference functionReference) {
        return functionReference;
    }

    /**
     * Lambdas are rendered the same way as function objects.
     */
    public String OOooooO000oO0OOoO(Lambda lambda) {
        return oOo0O0o0OO0oo0o(lambda);
    }
}
