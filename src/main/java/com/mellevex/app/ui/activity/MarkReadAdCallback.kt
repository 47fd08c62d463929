package com.mellevex.app.ui.activity

import ads.AdEventCallback
import com.mellevex.app.base.App
import analytics.AnalyticsTracker
import ui.dimen.Strings

/**
 * Reward callback: adds the rewarded coins (App.viewModel.addCoins) and reports the event.
 */
class MarkReadAdCallback(
    private val coins: Int
) : AdEventCallback {

    override fun onAdRewarded() {
        App.viewModel.addCoins(coins)

        AnalyticsTracker.getInstance().trackEvent(
            Strings.cipher("",  "")
        )
    }
}
