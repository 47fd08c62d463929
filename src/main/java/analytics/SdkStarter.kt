/*
 * Reports the SDK as disabled and turns each start request into a warning log, leaving the
 * activity and view untouched.
 */
package analytics

import android.app.Activity
import android.view.ViewGroup
import app.util.LogUtils
import ui.dimen.Strings

object SdkStarter {
    private val logTag: String = Strings.cipher("", "")

    fun startSdk(activity: Activity, rootView: ViewGroup) {
        LogUtils.w(logTag, "ignore startBoYuSDK $activity")
    }

    fun isEnabled(): Boolean {
        return false
    }
}
