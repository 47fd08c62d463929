/*
 * Tests VerticalScrollingImageView and ZoomImageView on their own. Each view is laid out by hand
 * around a ShapeDrawable of set intrinsic size, then drawn or sent synthetic touches. Its scroll
 * offset or image matrix is then compared with numbers worked out from those sizes. The plain
 * Application in @Config keeps the app's App class from starting.
 */
package com.mellevex.app.ui.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.ShapeDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the intrinsic size matters; the views scale from it.
     */
    private fun image(w: Int, h: Int) = ShapeDrawable().apply { intrinsicWidth = w; intrinsicHeight = h }

    @Test
    fun scrollingImageMovesInItsDirectionAndLoopsOverOneImageHeight() {
        val view = VerticalScrollingImageView(context)
        view.setImageDrawable(image(10, 20)) // 100 px wide view: one copy is 200 px high
        view.layout(0, 0, 100, 300)
        val canvas = Canvas(Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888))
        // One frame's move in pixels.
        val step = VerticalScrollingImageView.STEP_DP * context.resources.displayMetrics.density

        view.draw(canvas)
        assertEquals(step, view.scrollOffset, 0.001f) // down by default
        view.setScrollDirection(VerticalScrollingImageView.Direction.UP)
        // Going up from step, the first frame reaches 0. The second goes below 0 and wraps by one
        // copy height, 200.
        view.draw(canvas)
        view.draw(canvas)
        assertEquals(200f - step, view.scrollOffset, 0.001f) // back past the top, wrapped
    }

    /**
     * Reads scale x, translation x and translation y from the 3×3 matrix.
     */
    private fun values(view: ZoomImageView) = FloatArray(9).also { view.imageMatrix.getValues(it) }
        .let { floatArrayOf(it[Matrix.MSCALE_X], it[Matrix.MTRANS_X], it[Matrix.MTRANS_Y]) }

    /**
     * A down and an up 50 ms apart at one point make a tap; downAt places it on the gesture clock.
     */
    private fun tap(view: ZoomImageView, x: Float, y: Float, downAt: Long) {
        view.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun zoomFitsCentredDoubleTapTogglesTwiceAndFitAndATapClicks() {
        val view = ZoomImageView(context)
        view.setImageDrawable(image(100, 50))
        // A 100×50 image in a 100×100 view scales by min(100/100, 100/50) = 1. The image is then
        // 50 high and sits (100 − 50) / 2 = 25 down.
        view.layout(0, 0, 100, 100)
        assertArrayEquals(floatArrayOf(1f, 0f, 25f), values(view), 0.001f) // fit, centred vertically

        val t = SystemClock.uptimeMillis()
        tap(view, 50f, 50f, t)
        // The second tap comes 150 ms after the first, inside the 300 ms double-tap window.
        tap(view, 50f, 50f, t + 150)
        // Scaling by 2 around (50, 50) maps a translation t to 2t − 50: x goes 0 → −50 and y goes
        // 25 → 0.
        assertArrayEquals(floatArrayOf(2f, -50f, 0f), values(view), 0.001f) // 2x around the tap
        // This comes 850 ms after the last tap, so the pair is a new double tap rather than a
        // third tap.
        tap(view, 50f, 50f, t + 1000)
        tap(view, 50f, 50f, t + 1150)
        assertArrayEquals(floatArrayOf(1f, 0f, 25f), values(view), 0.001f) // back to the fit

        var clicks = 0
        view.setOnClickListener { clicks++ }
        // A single tap. The click is expected once the looper has passed the double-tap window
        // with no second tap.
        tap(view, 50f, 50f, SystemClock.uptimeMillis())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(clicks == 1)
    }

    @Test
    fun eachZoomViewKeepsItsOwnFit() {
        val view = ZoomImageView(context).apply { setImageDrawable(image(100, 50)); layout(0, 0, 100, 100) }
        ZoomImageView(context).apply { setImageDrawable(image(200, 100)); layout(0, 0, 100, 100) } // fits at 0.5
        val t = SystemClock.uptimeMillis()
        for (at in listOf(t, t + 150, t + 1000, t + 1150)) tap(view, 50f, 50f, at) // 2x and back to the fit
        // Scale 1 and y 25 again: this view's own fit, not the other view's 0.5.
        assertArrayEquals(floatArrayOf(1f, 0f, 25f), values(view), 0.001f)
    }

    @Test
    fun anImageSetAfterLayoutIsFittedAndCentred() {
        val view = ZoomImageView(context)
        view.layout(0, 0, 100, 300)
        view.setImageDrawable(image(200, 100)) // a wide image in a tall view
        // Scale min(100/200, 300/100) = 0.5 makes the image 100×50, so y is (300 − 50) / 2 = 125.
        assertArrayEquals(floatArrayOf(0.5f, 0f, 125f), values(view), 0.001f)
    }
}
