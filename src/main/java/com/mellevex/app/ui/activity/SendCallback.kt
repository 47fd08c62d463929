/*
 * On a successful send, logs an analytics event tagged with the chat peer's id, then passes the
 * response to activity.onReplyReceived; a failed send only clears the loading flag.
 */
package com.mellevex.app.ui.activity

import analytics.AnalyticsTracker
import app.config.SendMsgResp
import app.http.HttpResponse
import app.http.RequestCallback
import ui.dimen.Strings

class SendCallback(
    private val fromHint: Boolean,
    private val activity: PrivateChatAct
) : RequestCallback<SendMsgResp> {
    override fun onSuccess(resp: SendMsgResp) {
        onResponse(resp)
    }

    fun onResponse(resp: SendMsgResp) {
        // fromHint selects between two event names; a null chatPeer throws here before the reply
        // is delivered.
        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher(if (fromHint) "" else "",  ""),
            mapOf(
                Strings.cipher("",  "") to
                    activity.chatPeer!!.id
            )
        )
        activity.onReplyReceived(resp)
    }

    override fun onFailure(error: HttpResponse?) {
        activity.viewModel.setLoading(false)
    }
}
