package com.mellevex.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One row of the settings list; the text on its right end (a version, a language) is set with {@link #setRightText}.
 */
public class SettingItemView extends FrameLayout {

    private final TextView rightText;

    public SettingItemView(Context context) { this(context, null); }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightText = new TextView(context);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
