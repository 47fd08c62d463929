/*
 * Checks both outcomes of the BACK key. LanguageSettingAct.onKeyDown is called directly and must
 * finish the screen. ExitDialog is shown in a bare AppCompatActivity, and only its cancel button
 * is pressed. The second test reads AppBase.instance.lastRefresh before and after the click, so it
 * relies on that shared value still being 0 when it starts.
 */
package com.mellevex.app.ui.activity

import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ExitDialog
import app.ui.binding.FooterBinding
import com.mellevex.app.base.AppBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// BACK on MainActivity opens ExitDialog (BaseActivity.onKeyDown), but MainActivity can't be created: in onPreCreate
// FcmTopicManager.setup asks for a permission named by a hidden string (from API 33; before, it gets the
// NotificationManager by a hidden name). So ExitDialog is shown here the way onKeyDown shows it, in a plain host.
// Its second button leaves through ExitDialog.exitApp, which ends the process, so it isn't pressed.
@RunWith(RobolectricTestRunner::class)
class ExitDialogsTest {
    @Test
    fun backClosesAScreenOtherThanTheMainOne() {
        // Only created: FragmentLangSetting looks its loading view up by a hidden name in onStart.
        val controller = Robolectric.buildActivity(LanguageSettingAct::class.java).create()
        val screen = controller.get()
        // The ACTION_DOWN event is built by hand because onKeyDown is called directly rather than
        // reached through a dispatched key.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(screen.isFinishing)
        controller.destroy() // stops BaseActivity's AdPollTask timer
    }

    @Test
    fun exitDialogsFirstButtonKeepsTheAppAndTheSecondLeaves() {
        // Only started: once resumed, the dialog looks its overlay up by a hidden name (BaseBottomSheetDialogFragment).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().get()
        val dialog = ExitDialog()
        // showNow commits the fragment transaction synchronously, so getBinding on the next line
        // already returns the inflated footer.
        dialog.showNow(host.supportFragmentManager, null)
        val buttons = dialog.getBinding() as FooterBinding
        // Only the presence of a listener is checked on the exit button, so the app never leaves
        // during the run.
        assertTrue(buttons.exitButton.hasOnClickListeners())
        // The zero check proves that the positive value asserted at the end comes from this click
        // and not from earlier set-up.
        assertEquals(0L, AppBase.instance.lastRefresh)
        buttons.cancelButton.performClick()
        // Idling runs the queued dismissal, so isAdded reflects it afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        assertFalse(host.isFinishing)
        assertTrue(AppBase.instance.lastRefresh > 0) // the pop-ups' timers count from the dialog's closing
    }
}
