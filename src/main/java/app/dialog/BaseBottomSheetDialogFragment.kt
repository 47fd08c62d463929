/*
 * A base bottom sheet stretches its window to fill the screen on start and ties an ad to its
 * visible time. On each resume it finds an ad container in the subclass's binding, hides it, hands
 * it to GuardedScreen and requests an ad. Pausing closes that ad.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ads.GuardedScreen
import app.ads.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.dimen.Strings

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    abstract fun getBinding(): ViewBinding

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onResume() {
        super.onResume()
        // The container is registered here, before showAd runs on the next line.
        hideAdContainer()
        GuardedScreen.getInstance().showAd(null)
    }

    override fun onPause() {
        super.onPause()
        GuardedScreen.getInstance().closeAd()
    }

    // Looks up the container by resource name, hides it and hands it to GuardedScreen.
    fun hideAdContainer() {
        val root = getBinding().root
        // The cast throws when no view matches the id or when the view is not a ViewGroup.
        val overlay = root.findViewById<View>(
            ResourceIds.getViewId(requireContext(), Strings.cipher("", ""))
        ) as ViewGroup
        overlay.visibility = View.GONE
        GuardedScreen.getInstance().setContainer(overlay)
    }
}
