/*
 * Runs a single shared native-ad controller whose load, container, show and close calls go through
 * only while the current server config says ads are enabled. Every gated override reads
 * App.viewModel.serverConfig.value at the moment it is called. A missing config, a missing
 * commonDataMap or a false intAdEnable turns the call into a no-op. closeAd also needs a held
 * container view before closing. The constructor sets the ad id from Constants.warningMessage, and
 * resourceNames returns the companion's keyMap.
 */
package ads

import android.view.ViewGroup
import com.mellevex.app.base.App
import ui.dimen.Constants
import ui.dimen.Strings

class RestrictedPage : NativeAdController() {

/**
 * Lazy holder: the instance is created on the first getInstance call, when Kotlin initializes this
 * object.
 */
object SingletonHolder {
    val instance = RestrictedPage()
    }

companion object {
        @JvmField
        val TAG: String = Strings.combine("", "")
        /**
         * Populated in the companion init block before any use and shared by all instances through
         * resourceNames.
         */
        private val keyMap = HashMap<String, String>(10)
        fun getInstance() = SingletonHolder.instance

        init {
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
        keyMap[Strings.combine("", "")] = Strings.combine("", "")
    }
    }

    init {
        this.setAdId(Constants.warningMessage)
    }

    override fun getLogTag() = TAG


    /**
     * The flag is checked on every call, so a config change takes effect on the next load.
     */
    override fun loadAd() {
        val data = App.viewModel.serverConfig.value
        data?.let {
            it.commonDataMap?.let { common ->
                if (common.intAdEnable) {
                    super.loadAd()
                }
            }
        }
    }

    override fun closeAd() {
        val data = App.viewModel.serverConfig.value
        data?.let {
            it.commonDataMap?.let { common ->
                if (common.intAdEnable) {
                    // Prevents a superclass close when no container view is held.
                    if (getContainerView() == null) return
                    super.closeAd()
                }
            }
        }
    }

    /**
     * Only stores the container while ads are enabled; otherwise the argument is discarded.
     */
    override fun setContainer(adContainer: ViewGroup?) {
        val data = App.viewModel.serverConfig.value
        data?.let {
            it.commonDataMap?.let { common ->
                if (common.intAdEnable) {
                    super.setContainer(adContainer)
                }
            }
        }
    }

    // Loads without checking the config flag.
    fun loadAdUnchecked() = super.loadAd()

    /**
     * When gated off, the listener is not passed to the superclass.
     */
    override fun showAd(listener: AdEventCallback?) {
        val data = App.viewModel.serverConfig.value
        data?.let {
            it.commonDataMap?.let { common ->
                if (common.intAdEnable) {
                    super.showAd(listener)
                }
            }
        }
    }

    override fun getAdType(): String {
        return Strings.combine("", "")
    }

    override val resourceNames: Map<String, String> get() = keyMap

}
