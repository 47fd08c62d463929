package app.ui.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ads.ResourceIds
import app.config2.setInitialized
import app.util.LogUtils
import com.mellevex.app.base.App
import com.mellevex.app.base.BaseBindingFragment
import ui.dimen.Strings
import ads.GuardedPage

abstract class LoadingFragment<out T : ViewBinding> : BaseBindingFragment<T>() {

    //region ---------------------------- fields -----------------------------------------------------------------------------------
    //endregion ------------------------ fields -----------------------------------------------------------------------------------
    //region ---------------------------- overrides --------------------------------------------------------------------------------
    override fun setupViews() {
        LogUtils.info("Fragment initFragment : $this")
        App.getContext().setInitialized()
    }

    override fun onPause() {
        super.onPause()
        GuardedPage.getInstance().closeAd()
    }

    override fun onResume() {
        super.onResume()
        hideLoadingView()
        GuardedPage.getInstance().showAd(null)
    }

    //endregion ------------------------ overrides --------------------------------------------------------------------------------
    //region ---------------------------- funs -------------------------------------------------------------------------------------
    fun hideLoadingView() {
        if (isAdded) {
            val loading: ViewGroup = getBinding().root
                .findViewById(ResourceIds.getDefaultResourceId(requireActivity(), Strings.cipher("", "")))
            GuardedPage.getInstance().setContainer(loading)
        }
    }

    //endregion ------------------------ funs -------------------------------------------------------------------------------------
}
