/*
 * Covers showDialogSafely on the dialog fragments. It adds the dialog to a live activity and does
 * nothing for an activity that is finishing. The dialogs also survive activity recreation, which
 * requires each fragment class to be instantiable with no arguments. Each test builds its own
 * activity through the full setup, so the activity is resumed before a dialog is shown.
 */
package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import com.mellevex.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SafeDialogFragmentTest {

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun showsOnALiveActivityAndOkDismisses() {
        val activity = activity()
        val dialog = MessageDialog()
        // The tag passed here is the one findFragmentByTag looks up after the dismissal.
        dialog.showDialogSafely(activity, "message")
        assertTrue(dialog.isAdded)
        dialog.requireView().findViewById<View>(R.id.message_ok).performClick()
        // The removal runs on the main looper, so the fragment is gone only after the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("message"))
    }

    @Test
    fun skipsAFinishingActivity() {
        val activity = activity()
        // finish marks the activity as finishing while leaving it created, which is the state
        // showDialogSafely must refuse.
        activity.finish()
        val dialog = MessageDialog()
        dialog.showDialogSafely(activity, "message")
        assertFalse(dialog.isAdded)
    }

    // The system rebuilds a shown dialog through its no-argument constructor when the activity is recreated.
    @Test
    fun dialogsCanBeRebuiltWithTheirRecreatedActivity() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ConfirmDialogFragment {}.showDialogSafely(controller.get(), "confirm")
        // recreate destroys the activity and builds a new one, which restores the shown fragment
        // from saved state.
        controller.recreate()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("confirm") is ConfirmDialogFragment)
        // These two stop at hidden names once shown (the ad page, the highlight colour): rebuilt as the system does it
        for (dialog in listOf(BadgeDialogFragment::class.java, CountDialogFragment::class.java)) {
            // FragmentFactory.instantiate throws if the class cannot be built with no arguments,
            // so a non-null result is the whole check.
            assertNotNull(FragmentFactory().instantiate(javaClass.classLoader!!, dialog.name))
        }
    }
}
