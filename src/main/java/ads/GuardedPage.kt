/*
 * Wraps NativeAdController in one shared instance whose load, show, close and container calls
 * reach the base class only while the current main config has adNativeBannerControl set. The
 * config is read again from App.viewModel on each call, so while it is null or the flag is off
 * each such call does nothing. A change to the flag takes effect on the next call without creating
 * a new controller.
 */
package ads

import android.view.ViewGroup
import com.mellevex.app.base.App
import ui.dimen.Constants
import ui.dimen.Strings

class GuardedPage : NativeAdController() {

    companion object {

        @JvmField
        val TAG: String = Strings.combine("", "")

        /**
         * Filled by eleven puts in the companion init and not changed afterwards; a repeated key
         * would overwrite the earlier value rather than add an entry.
         */
        private val redirectMap: HashMap<String, String> = HashMap(10)

        init {
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
            redirectMap[Strings.combine("", "")] = Strings.combine("", "")
        }

        /**
         * The instance is created on first access to SingletonHolder, which the JVM initialises
         * once and thread-safely.
         */
        fun getInstance(): GuardedPage = SingletonHolder.instance
        @get:JvmName("instance") val instance get() = getInstance()
    }

    object SingletonHolder {
        val instance: GuardedPage = GuardedPage()
    }

    init {
        // Sets the ad id at construction, before any gated call can run.
        adId = Constants.warningMessage
    }

    // Each entry point only delegates when native banner ads are enabled in the current config.
    override fun loadAd() {
        val config = App.viewModel.mainConfig.value
        if (config != null && config.adNativeBannerControl) {
            super.loadAd()
        }
    }

    override fun getLogTag(): String = TAG

    override fun closeAd() {
        val config = App.viewModel.mainConfig.value
        if (config != null && config.adNativeBannerControl) {
            // Returns early when the base reports no container view, so the base close runs only
            // with a container in place.
            if (getContainerView() == null) return
            super.closeAd()
        }
    }

    override fun setContainer(container: ViewGroup?) {
        val config = App.viewModel.mainConfig.value
        if (config != null && config.adNativeBannerControl) {
            super.setContainer(container)
        }
    }

    override fun showAd(callback: AdEventCallback?) {
        val config = App.viewModel.mainConfig.value
        if (config != null && config.adNativeBannerControl) {
            super.showAd(callback)
        }
    }

    override fun getAdType(): String = Strings.combine("", "")

    /**
     * Returns the same companion map on every call, not a copy.
     */
    override val resourceNames: Map<String, String> get() = redirectMap
}
