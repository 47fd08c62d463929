/*
 * Opens the person detail screen after an interstitial ad, leaving the chosen base URL and peer in
 * fields that other code can only read.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import app.config.ImageItem
import com.mellevex.app.base.App
import com.mellevex.app.ui.activity.PersonDetailAct

object PersonDetailNavigator {
    var pendingPeer: ImageItem? = null
        private set
    var pendingBaseUrl: String? = null
        private set

    private fun startPersonDetail(activity: Activity) {
        activity.startActivity(Intent(activity, PersonDetailAct::class.java))
    }

    fun openPersonDetail(activity: Activity, baseUrl: String, peer: ImageItem) {
        this.pendingBaseUrl = baseUrl
        this.pendingPeer = peer
        App.viewModel.updateActiveState(false)
        // A missing interstitial count falls back to 0; the detail activity starts only from the
        // ad's completion lambda.
        val count = App.viewModel.interstitialCount.value ?: 0
        InterstitialAds.showInterstitialAd(activity, count) {
            startPersonDetail(activity)
        }
    }
}
