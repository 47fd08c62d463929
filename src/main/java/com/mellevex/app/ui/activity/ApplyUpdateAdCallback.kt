package com.mellevex.app.ui.activity

import ads.AdEventCallback
import app.ads.RoleCache
import com.mellevex.app.base.App
import analytics.AnalyticsTracker
import ui.dimen.Strings

/**
 * 广告回调：广告完成后按类型记录 messageId：
 * - 图片：addImageId
 * - 视频：addVideoId
 * - 否则：合并到 roleKey 对应的集合，并设置标记
 * 然后刷新适配器并上报事件。
 */
class ApplyUpdateAdCallback(
    private val isImage: Boolean,
    private val messageId: String,
    private val isVideo: Boolean,
    private val roleKey: String,
    private val activity: PrivateChatAct
) : AdEventCallback {

    override fun onAdRewarded() {
        if (isImage) {
            App.viewModel.addImageId(messageId)
        } else if (isVideo) {
            App.viewModel.addVideoId(messageId)
        } else {
            RoleCache.mergeRoleIds(roleKey, hashSetOf(messageId))
            App.viewModel.setFlag(true)
        }

        // 刷新列表
        activity.chatAdapter?.notifyDataSetChanged()

        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher("",  ""),
            mapOf(
                Strings.cipher("",  "") to messageId
            )
        )
    }
}
