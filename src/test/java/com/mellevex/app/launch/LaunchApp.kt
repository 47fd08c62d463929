/*
 * Walks the app's start-up as a launcher would, with native graphics on a fixed phone-sized
 * screen, following each activity the current one starts. It prints a text report of each screen
 * and writes a PNG of the last one. It asserts nothing and fails only if something throws. The
 * output path and the wait per screen come from system properties.
 */
package com.mellevex.app.launch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as a phone's launcher would: the Application from the manifest, then its MAIN/LAUNCHER activity.
 * It lets the main looper run, starts in turn each activity the current one starts, prints each screen it reaches
 * and what shows on it (dialogs included), and saves a PNG of the last one.
 * Run: mvn -q test -Dtest=LaunchApp -Dlaunch.png=target/screenshot.png [-Dlaunch.seconds=20]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    @Test
    fun launch() {
        // The defaults apply when the properties are absent; a non-numeric launch.seconds throws
        // NumberFormatException.
        val png = System.getProperty("launch.png") ?: "target/screenshot.png"
        val seconds = (System.getProperty("launch.seconds") ?: "20").toLong()
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // The manifest's launcher activity, or null if none is declared, in which case the loop
        // never runs.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            // setup takes the activity through create, start, post-create and resume and makes it
            // visible, so its decor view is laid out for drawing.
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            intent = null
            // Runs seconds * 10 ticks of 100 ms each; the default of 20 gives 200 ticks, or 20
            // seconds of looper time per screen.
            for (tick in 0 until seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // A start from an application context is recorded on the application and one from
                // the activity on the activity, so both are checked.
                intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
                // The wait ends early when a new activity is started or the current one finishes;
                // otherwise this screen becomes the last.
                if (intent != null || activity.isFinishing) break
            }
            report(activity)
        }
        // Only the last activity reached is drawn, into a bitmap sized to its decor view.
        val root = activity!!.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        // Dialogs have windows of their own: draw each one that shows over the screen, centred.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.forEach { dialog ->
            canvas.save()
            // Shifting by half the size difference centres each dialog; a dialog larger than the
            // screen gets a negative offset and is cropped.
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        // Parent directories are created first. PNG is lossless, so the quality value of 100 has
        // no effect.
        File(png).apply { parentFile?.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot of ${activity.javaClass.simpleName}: ${File(png).absolutePath}")
    }

    private fun report(activity: Activity) {
        println("Screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        describe(activity.window.decorView, "  ")
        if (activity is FragmentActivity) dialogs(activity.supportFragmentManager)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("  Dialog: ${dialog.javaClass.name}")
            dialog.window?.decorView?.let { describe(it, "    ") }
        }
    }

    private fun dialogs(manager: FragmentManager) {
        for (fragment in manager.fragments) {
            // Only added fragments are printed, and nested ones are reached recursively through
            // each added fragment's child manager.
            if (fragment is DialogFragment && fragment.isAdded) println("  Dialog fragment: ${fragment.javaClass.name}")
            else if (fragment.isAdded) println("  Fragment: ${fragment.javaClass.name}")
            if (fragment.isAdded) dialogs(fragment.childFragmentManager)
        }
    }

    private fun describe(view: View, indent: String) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Every visible non-empty text is printed at the same indent, whatever its depth in the
        // tree.
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.javaClass.simpleName}: \"${view.text}\"")
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
    }
}
