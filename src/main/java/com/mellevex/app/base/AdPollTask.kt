/*
 * On each timer tick, offers the rating prompt if due, then a photo guide only when the loaded
 * config supplies a static server.
 */
package com.mellevex.app.base

import app.ads.AdLaunchManager
import app.ads.PhotoGuideManager
import java.util.TimerTask

class AdPollTask(private val activity: BaseActivity<*>) : TimerTask() {

    override fun run() {
        AdLaunchManager.showRatingIfDue(activity)
        val staticServer = App.viewModel.jsonConfig.value?.staticServer
        staticServer?.run {
            PhotoGuideManager.tryShowGuide(activity, this)
        }
    }
}
