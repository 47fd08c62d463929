package app.ads

import android.app.Activity
import android.content.Intent
import app.config.ImageItem
import com.mellevex.app.base.App
import com.mellevex.app.ui.activity.PersonDetailAct

object PersonDetailNavigator {
    var callback: ImageItem? = null
        private set
    var pendingKey: String? = null
        private set

    private fun startPersonDetail(activity: Activity) {
        activity.startActivity(Intent(activity, PersonDetailAct::class.java))
    }

    fun openPersonDetail(activity: Activity, key: String, item: ImageItem) {
        this.pendingKey = key
        this.callback = item
        App.viewModel.setAdShowing(false)
        val count = App.viewModel.interstitialCount.value ?: 0
        InterstitialAds.showInterstitialAd(activity, count) {
            startPersonDetail(activity)
        }
    }
}
