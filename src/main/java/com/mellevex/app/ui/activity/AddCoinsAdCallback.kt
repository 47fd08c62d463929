package com.mellevex.app.ui.activity

import ads.AdEventCallback
import com.mellevex.app.base.App
import analytics.AnalyticsTracker
import ui.dimen.Strings

/**
 * Rewarded-ad callback: once the ad is watched, the chosen number of coins is added and the event tracked.
 */
class AddCoinsAdCallback(
    private val coins: Int
) : AdEventCallback {

    override fun onAdRewarded() {
        App.viewModel.setPosition(coins)

        AnalyticsTracker.getInstance().trackEvent(
            Strings.cipher("",  "")
        )
    }
}
