/*
 * Draws the drawable itself instead of through ImageView's scaling. Each frame it advances the
 * offset, draws enough copies to fill the height, and schedules the next frame.
 */
package com.mellevex.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that scrolls its image vertically in an endless loop: the image, scaled to the view's width, is
 * drawn as a column of copies that moves by {@link #STEP_DP} each frame, down by default or up.
 */
public class VerticalScrollingImageView extends AppCompatImageView {

    public enum Direction { UP, DOWN }

    static final float STEP_DP = 0.5f;

    private Direction direction = Direction.DOWN;
    /** Where the first copy starts, in [0, image height). */
    private float offset = 0f;

    public VerticalScrollingImageView(Context context) { super(context); }
    public VerticalScrollingImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public VerticalScrollingImageView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setScrollDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    public void setDrawableRes(@DrawableRes int resId) {
        setImageResource(resId);
    }

    float getScrollOffset() {
        return offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        int w = getWidth();
        // Without a drawable or a laid-out size there is nothing to tile, so ImageView draws as
        // usual and no further frame is scheduled.
        if (d == null || w <= 0 || getHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Each copy keeps the image's aspect ratio at full width: a 540×960 image in a
        // 1080-pixel-wide view gives a 1920-pixel copy. With no intrinsic size, one copy fills the
        // view.
        int tile = dw > 0 && dh > 0 ? Math.max(1, Math.round((float) w * dh / dw)) : getHeight();
        float step = STEP_DP * getResources().getDisplayMetrics().density;
        offset = (offset + (direction == Direction.UP ? -step : step)) % tile;
        // Java's remainder keeps the dividend's sign, so moving up can go negative. For example,
        // 0.5 − 1.5 = −1 becomes 1919 with a 1920-pixel tile, which keeps the offset in range.
        if (offset < 0) offset += tile;
        // Starting one tile above the offset fills the gap above the first copy.
        for (float top = offset - tile; top < getHeight(); top += tile) {
            d.setBounds(0, Math.round(top), w, Math.round(top) + tile);
            d.draw(canvas);
        }
        // Requesting the next frame from every draw keeps the loop running for as long as the view
        // is drawn.
        postInvalidateOnAnimation();
    }
}
