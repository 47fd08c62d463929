/*
 * Builds the row in code from two TextViews inside a FrameLayout, one pinned to the start and one
 * to the end, both centred vertically. Only the end one is kept as a field, so it can be changed
 * later.
 */
package com.mellevex.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One row of the settings list: its word ({@code android:text}) on the left; the text on its right end (a version, a
 * language) is set with {@link #setRightText}.
 */
public class SettingItemView extends FrameLayout {

    private final TextView rightText;

    public SettingItemView(Context context) { this(context, null); }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightText = new TextView(context);
        // The end text is added first, so where the two overlap, the label added later draws over
        // it.
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        TextView label = new TextView(context);
        // The text comes from the inflating attributes; with no attributes, as from the
        // one-argument constructor, the label stays empty.
        label.setText(a.getText(0));
        a.recycle();
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
