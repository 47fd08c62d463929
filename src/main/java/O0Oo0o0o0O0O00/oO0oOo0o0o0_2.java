/*
 * Forwards both arguments unchanged to Strings.decode and returns whatever it gives back.
 */
package O0Oo0o0o0O0O00;

import ui.dimen.Strings;

/** Another spelling of the hidden-string helper. */
public abstract class oO0oOo0o0o0_2 {
    public static String oOO00000oO00o0(String data, String keyEncoded) {
        return Strings.decode(data, keyEncoded);
    }
}
