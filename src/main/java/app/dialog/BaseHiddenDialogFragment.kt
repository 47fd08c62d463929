package app.dialog

import ads.GuardedScreen
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import ui.dimen.Strings
import app.ads.ResourceIds

abstract class BaseHiddenDialogFragment : SafeDialogFragment() {

    abstract fun getBinding(): ViewBinding

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
        hideAdContainer()
        GuardedScreen.getInstance().showAd(null)
    }

    override fun onPause() {
        super.onPause()
        GuardedScreen.getInstance().closeAd()
    }

    // Hides the container view, found by its resource name, and hands it to the ad screen
    fun hideAdContainer() {
        val viewRoot = getBinding().root
        val container = viewRoot.
            findViewById<View>(
                ResourceIds.getViewId(
                    requireContext(),
                    Strings.cipher("", ""),
                )
            ) as ViewGroup
        container.visibility = View.INVISIBLE
        GuardedScreen.getInstance().setContainer(container)
    }


}
