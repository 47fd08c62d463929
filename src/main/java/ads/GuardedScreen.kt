/*
 * A native-ad controller that forwards loading, showing, container setup and closing to
 * NativeAdController only while the app's main config is present and has adNativeTemplateControl
 * set; otherwise each of these calls does nothing. One shared instance is reached through
 * getInstance, and resourceNames exposes the class-wide labels map.
 */
package ads

import android.view.ViewGroup
import com.mellevex.app.base.App
import ui.dimen.Constants
import ui.dimen.Strings

class GuardedScreen : NativeAdController() {

    override fun getAdType(): String = Strings.combine("", "")

    init {
        // This runs when the instance is constructed, so the ad id is set before any of the
        // guarded calls can reach the base class.
        setAdId(Constants.errorMessage)
    }

    /**
     * Returns the same mutable map on every access, so an entry changed through it is seen by
     * every later access.
     */
    override val resourceNames: MutableMap<String, String>
        get() = labels

    override fun getLogTag(): String {
        return TAG
    }

    override fun loadAd() {
        // The config is read on every call rather than cached, so a change to mainConfig applies
        // from the next call.
        val config = App.viewModel.mainConfig.value
        if (config != null && config.adNativeTemplateControl) {
            super.loadAd()
        }
    }

    override fun closeAd() {
        val config = App.viewModel.mainConfig.value
        if (config != null && config.adNativeTemplateControl) {
            // Closing also needs a non-null container view, so nothing is closed if setContainer
            // was skipped or given null.
            if (getContainerView() != null) {
                super.closeAd()
            }
        }
    }

    override fun setContainer(container: ViewGroup?) {
        val config = App.viewModel.mainConfig.value
        if (config != null && config.adNativeTemplateControl) {
            super.setContainer(container)
        }
    }

    override fun showAd(listener: AdEventCallback?) {
        val config = App.viewModel.mainConfig.value
        if (config != null && config.adNativeTemplateControl) {
            super.showAd(listener)
        }
    }

    companion object {
        val TAG: String = Strings.combine("", "")
        private val labels = HashMap<String, String>(10).apply {
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
            this[Strings.combine("", "")] = Strings.combine("", "")
        }

        // Shared instance held by the lazily initialised Holder.
        fun getInstance(): GuardedScreen {
            return Holder.instance
        }
    }

    object Holder {
        val instance: GuardedScreen = GuardedScreen()
    }
}
