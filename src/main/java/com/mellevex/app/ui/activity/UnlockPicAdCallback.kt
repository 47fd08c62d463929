package com.mellevex.app.ui.activity

import ads.AdEventCallback
import app.ads.RoleCache
import com.mellevex.app.base.App
import analytics.AnalyticsTracker
import ui.dimen.Strings

/**
 * Rewarded-ad callback: once the ad is watched, the picture picId is unlocked by its kind:
 * - a common picture: addImageId
 * - a private picture: addVideoId
 * - otherwise: merged into roleKey's set of the role's pictures, and the flag set
 * Then the chat list is refreshed and the event tracked.
 */
class UnlockPicAdCallback(
    private val isCommon: Boolean,
    private val picId: String,
    private val isPrivate: Boolean,
    private val roleKey: String,
    private val activity: PrivateChatAct
) : AdEventCallback {

    override fun onAdRewarded() {
        if (isCommon) {
            App.viewModel.addImageId(picId)
        } else if (isPrivate) {
            App.viewModel.addVideoId(picId)
        } else {
            RoleCache.mergeRoleIds(roleKey, hashSetOf(picId))
            App.viewModel.setFlag(true)
        }

        // 刷新列表
        activity.chatAdapter?.notifyDataSetChanged()

        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher("",  ""),
            mapOf(
                Strings.cipher("",  "") to picId
            )
        )
    }
}
