/*
 * Base for binding fragments that hide a loading view and hand it to GuardedScreen as the place to
 * show an ad. On each start, while attached, the fragment hides the view, registers it as the
 * container and asks for an ad, and each stop closes the ad. The view id is resolved by name at
 * runtime through ResourceIds.
 */
package app.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ads.ResourceIds
import com.mellevex.app.base.BaseBindingFragment
import ui.dimen.Strings
import ads.GuardedScreen

abstract class HideLoadingViewFragment<T : ViewBinding> : BaseBindingFragment<T>() {
    //region ---------------------------- overrides --------------------------------------------------------------------------------

    override fun onStart() {
        super.onStart()
        // Guards the requireContext call in hideLoadingView, which throws when the fragment is not
        // attached.
        if (isAdded) {
            hideLoadingView()
            GuardedScreen.getInstance().showAd(null)
        }
    }

    override fun onStop() {
        super.onStop()
        GuardedScreen.getInstance().closeAd()
    }

    //endregion ------------------------ overrides --------------------------------------------------------------------------------
    //region ---------------------------- funs -------------------------------------------------------------------------------------
    fun hideLoadingView() {
        // If no view has the resolved id, findViewById returns null and assigning it to this
        // non-null ViewGroup throws.
        val loading: ViewGroup = binding.root
            .findViewById(ResourceIds.getViewId(requireContext(), Strings.cipher("", "")))
        loading.visibility = View.GONE
        GuardedScreen.getInstance().setContainer(loading)
    }

    //endregion ------------------------ funs -------------------------------------------------------------------------------------
}
