package com.mellevex.app.ui.activity

import ads.AdEventCallback
import app.ads.RoleCache
import com.mellevex.app.base.App
import analytics.AnalyticsTracker
import ui.dimen.Strings

/**
 * Reward callback for a picture in the chat: records picId as unlocked, as a common picture (addImageId), a private
 * one (addVideoId) or one of the role's own (merged into roleId's set, with the flag set); then refreshes the list and
 * reports the event.
 */
class ApplyUpdateAdCallback(
    private val isCommon: Boolean,
    private val picId: String,
    private val isPrivate: Boolean,
    private val roleId: String,
    private val activity: PrivateChatAct
) : AdEventCallback {

    override fun onAdRewarded() {
        if (isCommon) {
            App.viewModel.addImageId(picId)
        } else if (isPrivate) {
            App.viewModel.addVideoId(picId)
        } else {
            RoleCache.mergeRoleIds(roleId, hashSetOf(picId))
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
