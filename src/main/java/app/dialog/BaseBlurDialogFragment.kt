package app.dialog

import ads.NativeBannerAd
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
        NativeBannerAd.instance.closeAd()
        applyBlurToContent()
        NativeBannerAd.instance.showAd(null)
    }

    override fun onPause() {
        super.onPause()
        NativeBannerAd.instance.closeAd()
    }

    // Hands the container view, found by its resource name, to the ad page
    fun applyBlurToContent() {
        val viewRoot = getBinding().root
        val container =
            viewRoot.findViewById<View>(ResourceIds.getViewId(requireContext(), Strings.cipher("", ""))) as ViewGroup
        NativeBannerAd.instance.setContainer(container)
    }


}
