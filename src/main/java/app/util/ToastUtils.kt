/*
 * Shows a short, centered toast with a custom layout for a string or string resource: show and
 * showRes post the work to the main thread through ThreadUtils, and the private helpers build and
 * show the toast there. lastToast holds the previous toast weakly, so a new toast cancels it
 * without keeping it alive.
 */
package app.util

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.mellevex.app.R
import com.mellevex.app.base.AppBase
import java.lang.ref.WeakReference

object ToastUtils {

    private var lastToast: WeakReference<Toast>? = null

    private fun showToast(msg: String, duration: Int) {
        lastToast?.get()?.cancel()

        val toast: Toast? = Toast.makeText(AppBase.instance, msg, duration)
        lastToast = WeakReference<Toast>(toast)
        val root: View = LayoutInflater.from(AppBase.instance).inflate(R.layout.layout_toast, null)
        val textView = root.findViewById(R.id.tv_toast_message) as TextView
        textView.text = msg
        toast?.view = root
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }

    private fun showResToast(res: Int, duration: Int) {

        lastToast?.get()?.cancel()

        val toast: Toast? = Toast.makeText(AppBase.instance, res, duration)
        lastToast = WeakReference<Toast>(toast)
        val root: View =
            LayoutInflater.from(AppBase.instance).inflate(R.layout.layout_toast, null)
        val textView = root.findViewById(R.id.tv_toast_message) as TextView
        // The text is set again here because the toast's own view, which makeText filled, is
        // replaced by root below.
        textView.text = AppBase.instance.resources.getString(res)
        toast?.view = root
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }

    private fun showResOnMain(res: Int) {
        showResToast(res, Toast.LENGTH_SHORT)
    }

    private fun showOnMain(string: String) {
        showToast(string, Toast.LENGTH_SHORT)
    }

    fun show(msg: String?) {
        // Null and empty messages are dropped before anything is posted; a blank string such as "
        // " is still shown.
        if ("" == msg || msg == null) {
            return
        }
        ThreadUtils.post { showOnMain(msg) }
    }

    fun showRes(res: Int) {
        ThreadUtils.post { showResOnMain(res) }
    }


}
