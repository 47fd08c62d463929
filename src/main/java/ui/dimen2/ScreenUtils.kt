/*
 * Provides activity-state checks and screen size helpers. Both size getters call getScreenSize,
 * which uses window metrics minus insets on API 30+ and the real display size on older versions.
 * JvmName exposes these top-level functions to Java as static methods of ScreenUtils.
 */
@file:JvmName("ScreenUtils")

package ui.dimen2

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.isFragmentStateSaved(): Boolean {
    // After state is saved, committing a fragment transaction throws unless state loss is allowed,
    // so callers can check this first.
    return supportFragmentManager.isStateSaved()
}

fun isActivityFinished(activity: Activity?): Boolean {
    // A null activity counts as finished, so callers skip UI work for it.
    return if (activity == null) {
        true
    } else {
        activity.isFinishing || activity.isDestroyed
    }
}

/**
 * On API 30+ the window bounds minus navigation bar and display cutout insets,
 * otherwise the real size of the default display.
 */
private fun getScreenSize(context: Context): Point {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = wm.currentWindowMetrics
        val insets = metrics.windowInsets
            .getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
        // For example, bounds of 1080x2400 with a 126 px bottom navigation bar give a width of
        // 1080 and a height of 2274.
        val width = metrics.bounds.width() - insets.left - insets.right
        val height = metrics.bounds.height() - insets.top - insets.bottom
        Point(width, height)
    } else {
        val display = wm.defaultDisplay
        val size = Point()
        // getRealSize includes system decorations, so older devices can report a larger size than
        // the inset-adjusted API 30+ result.
        display.getRealSize(size)
        size
    }
}

fun Context.getScreenHeight(): Int {
    return getScreenSize(this).y
}

fun Context.getScreenWidth(): Int {
    return getScreenSize(this).x
}
