/*
 * Converts dp to pixels with the system display metrics; the int form truncates, so 3 dp at
 * density 1.5 gives 4.5, then 4.
 */
package ui.dimen2;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class DpConverter {
    public static final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static final int dpToPxInt(int dp) {
        return (int)dpToPx(dp);
    }
}
