/*
 * A base dialog dims its backdrop on start, offers a looping pulse animation for any view, and
 * shows itself only while its host activity is neither finished nor past saving its state.
 */
package app.dialog

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import ui.dimen2.isFragmentStateSaved
import ui.dimen2.isActivityFinished

open class SafeDialogFragment : AppCompatDialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes?.apply {
                // A value of 0.7 sets the area behind the dialog to 70 percent dim.
                dimAmount = 0.7f
            }
        }
    }

    /**
     * The view shrinks to 80% around its own center over 500 ms and grows back again, repeating
     * until cleared. With fillAfter set, a stopped view keeps its last frame.
     */
    fun pulseView(view: View) {
        val scaleAnimation = ScaleAnimation(
            1.0f, 0.8f, 1.0f, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500L
            fillAfter = true
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        view.startAnimation(scaleAnimation)
    }

    fun showDialogSafely(activity: FragmentActivity, tag: String?) {
        // A fragment committed after the state is saved would throw, so in that case, or when the
        // activity is finishing, nothing is shown.
        if (!isActivityFinished(activity) && !activity.isFragmentStateSaved()) {
            try {
                // showNow commits at once, and any failure is swallowed, which leaves the dialog
                // unshown.
                this.showNow(activity.supportFragmentManager, tag)
            } catch (ignored: Throwable) {
            }
        }
    }
}
