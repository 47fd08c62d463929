package com.mellevex.app.ui.activity

import ads.AdEventCallback
import com.mellevex.app.base.App
import analytics.AnalyticsTracker
import ui.dimen.Strings

/**
 * 广告回调：广告完成后记录位置并上报事件。
 */
class MarkReadAdCallback(
    private val position: Int
) : AdEventCallback {

    override fun onAdRewarded() {
        App.viewModel.addCoins(position)

        AnalyticsTracker.getInstance().trackEvent(
            Strings.cipher("",  "")
        )
    }
}
