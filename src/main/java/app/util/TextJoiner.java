/*
 * Concatenates two strings; a null argument appears as the four letters null.
 */
package app.util;

public abstract class TextJoiner {
    public static String join(String left, String right) {
        return left + right;
    }
}
