package com.mellevex.app.ui.activity

import ads.AdEventCallback
import app.ads.RoleCache
import com.mellevex.app.base.App
import analytics.AnalyticsTracker
import ui.dimen.Strings

/**
 * Reward callback for a picture in the chat: records picId as unlocked, as a common picture (addUsedCommonPic), a private
 * one (addUsedPrivatePic) or one of the role's own (merged into roleId's set, with the flag set); then refreshes the list and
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
            App.viewModel.addUsedCommonPic(picId)
        } else if (isPrivate) {
            App.viewModel.addUsedPrivatePic(picId)
        } else {
            RoleCache.mergeRoleIds(roleId, hashSetOf(picId))
            App.viewModel.setImagesUnlocked(true)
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
