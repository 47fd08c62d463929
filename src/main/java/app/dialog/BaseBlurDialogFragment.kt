package app.dialog

import ads.GuardedPage
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import ui.dimen.Strings
import app.ads.ResourceIds

abstract class BaseBlurDialogFragment : SafeDialogFragment() {

    abstract fun getBinding(): ViewBinding

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
        GuardedPage.instance.closeAd()
        attachAdContainer()
        GuardedPage.instance.showAd(null)
    }

    override fun onPause() {
        super.onPause()
        GuardedPage.instance.closeAd()
    }

    // Hands the container view, found by its resource name, to the ad page
    fun attachAdContainer() {
        val viewRoot = getBinding().root
        val container =
            viewRoot.findViewById<View>(ResourceIds.getViewId(requireContext(), Strings.cipher("", ""))) as ViewGroup
        GuardedPage.instance.setContainer(container)
    }


}
