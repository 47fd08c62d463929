/*
 * Shows an interstitial ad, then opens PrivateChatAct without extras; the base URL and peer are
 * left in pendingBaseUrl and pendingPeer for other code to read, and clear resets them.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import app.config.ImageItem
import com.mellevex.app.base.App
import com.mellevex.app.ui.activity.PrivateChatAct

object PrivateChatLauncher {

    var pendingBaseUrl: String? = null
        private set
    var pendingPeer: ImageItem? = null
        private set

    private fun startPrivateChat(activity: Activity) {
        val intent = Intent(activity, PrivateChatAct::class.java)
        activity.startActivity(intent)
    }

    fun clear() {
        pendingBaseUrl = null
        pendingPeer = null
    }

    fun openPrivateChat(activity: Activity, baseUrl: String, peer: ImageItem) {
        // Stored before the ad so they are set when the callback starts the chat; a second call
        // before then overwrites them.
        pendingBaseUrl = baseUrl
        pendingPeer = peer
        App.viewModel.updateActiveState(false)
        val adCount = App.viewModel.interstitialCount.value ?: 0
        // The chat screen opens once the interstitial has finished
        InterstitialAds.showInterstitialAd(activity, adCount) {
            startPrivateChat(activity)
        }
    }
}
