package com.mellevex.app.ui.widget

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZoomImageViewTest {

    private fun touch(view: ZoomImageView, action: Int, downTime: Long) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 100f, 100f, 0)
        view.onTouchEvent(event)
        event.recycle()
    }

    @Test
    fun tapAndLongPressReachTheListenersAndTheFitStaysCentred() {
        val view = ZoomImageView(RuntimeEnvironment.getApplication())
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
        view.layout(0, 0, 400, 800)
        val values = FloatArray(9)
        view.imageMatrix.getValues(values)
        // fit scale 2: 400x200 drawn in the middle of an 800 px high view
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f)
        assertEquals(0f, values[Matrix.MTRANS_X], 0.001f)
        assertEquals(300f, values[Matrix.MTRANS_Y], 0.001f)

        var clicks = 0
        var longClicks = 0
        view.setOnClickListener { clicks++ }
        view.setOnLongClickListener { longClicks++; true }
        val looper = shadowOf(Looper.getMainLooper())

        var down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, down)
        touch(view, MotionEvent.ACTION_UP, down)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(1, clicks)
        assertEquals(0, longClicks)

        down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, down)
        looper.idleFor(Duration.ofMillis(1000))
        touch(view, MotionEvent.ACTION_UP, down)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(1, clicks)
        assertEquals(1, longClicks)
    }
}
