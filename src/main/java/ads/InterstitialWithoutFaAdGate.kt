package ads

import android.app.Activity
import app.config.FirstConfigRes
import com.mellevex.app.base.App
import ui.dimen.Strings

class InterstitialWithoutFaAdGate : InterstitialAdManager() {
    override fun showAd(activity: Activity?, adDisplayCallback: AdEventCallback?) {
        val configRes =
            App.viewModel.serverConfig.value
        if (configRes?.commonDataMap?.intAdEnable == true) {
            super.showAd(activity, adDisplayCallback)
        }
    }

    override fun getAdType(): String {
        return adFormatName
    }

    object SingletonHolder {
        private val INSTANCE = InterstitialWithoutFaAdGate()
        fun getInstance(): InterstitialWithoutFaAdGate = INSTANCE
    }

    companion object {
        @JvmField
        val adFormatName = Strings.cipher("", "")

        fun getInstance() = SingletonHolder.getInstance()
    }
}
