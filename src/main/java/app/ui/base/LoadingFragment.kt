/*
 * Base for binding fragments that tie a loading container to GuardedPage ads over the resumed
 * period. Each resume finds the container, registers it and shows an ad, and each pause closes the
 * ad. Unlike HideLoadingViewFragment, it leaves the container's visibility unchanged. setupViews
 * logs the fragment and records the time in AppBase.instance.lastRefresh, the same field
 * ExitDialog writes on dismissal.
 */
package app.ui.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ads.ResourceIds
import app.util.LogUtils
import com.mellevex.app.base.AppBase
import com.mellevex.app.base.BaseBindingFragment
import ui.dimen.Strings
import ads.GuardedPage

abstract class LoadingFragment<T : ViewBinding> : BaseBindingFragment<T>() {

    //region ---------------------------- overrides --------------------------------------------------------------------------------
    override fun setupViews() {
        LogUtils.info("Fragment initFragment : $this")
        AppBase.instance.lastRefresh = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        GuardedPage.instance.closeAd()
    }

    override fun onResume() {
        super.onResume()
        hideLoadingView()
        // Runs after hideLoadingView so the container is registered before the ad is requested;
        // showAd is still called even when hideLoadingView skipped registration because the
        // fragment was not attached.
        GuardedPage.instance.showAd(null)
    }

    //endregion ------------------------ overrides --------------------------------------------------------------------------------
    //region ---------------------------- funs -------------------------------------------------------------------------------------
    fun hideLoadingView() {
        if (isAdded) {
            // requireActivity throws when the fragment is detached, which is why this lookup sits
            // behind the isAdded check.
            val loading: ViewGroup = binding.root
                .findViewById(ResourceIds.getViewId(requireActivity(), Strings.cipher("", "")))
            GuardedPage.instance.setContainer(loading)
        }
    }

    //endregion ------------------------ funs -------------------------------------------------------------------------------------
}
