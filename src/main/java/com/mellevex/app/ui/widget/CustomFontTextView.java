/*
 * Reads one integer attribute at construction and sets the matching typeface, so the font comes
 * from the layout rather than from code.
 */
package com.mellevex.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mellevex.app.R;

import app.ads.FontProvider;

/**
 * A TextView in the app's font: {@code app:fontType} (1-5, default 1) picks the typeface from {@link FontProvider}.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) { this(context, null); }
    /**
     * Falling back to textViewStyle keeps the theme's text appearance, as a plain TextView would
     * get.
     */
    public CustomFontTextView(Context context, AttributeSet attrs) { this(context, attrs, android.R.attr.textViewStyle); }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        int fontType = a.getInt(R.styleable.CustomFontTextView_fontType, 1);
        a.recycle();
        // The typeface is set after super, so it replaces any typeface the style or attributes
        // gave. With no attributes, as from the one-argument constructor, fontType stays 1.
        setTypeface(FontProvider.INSTANCE.getTypeface(context, fontType));
    }
}
