package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mellevex.app.R
import org.junit.Assert.assertFalse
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
        dialog.showDialogSafely(activity, "message")
        assertTrue(dialog.isAdded)
        dialog.requireView().findViewById<View>(R.id.message_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("message"))
    }

    @Test
    fun skipsAFinishingActivity() {
        val activity = activity()
        activity.finish()
        val dialog = MessageDialog()
        dialog.showDialogSafely(activity, "message")
        assertFalse(dialog.isAdded)
    }
}
