package com.mellevex.app.ui.activity

import analytics.AnalyticsTracker
import app.config.SendMsgResp
import network.HttpResponse
import network.RequestCallback
import ui.dimen.Strings
import util.AnalyticsParams

class SendCallback(
    private val isVip: Boolean,
    private val activity: PrivateChatAct
) : RequestCallback<SendMsgResp> {
    override fun onSuccess(resp: SendMsgResp) {
        onResponse(resp)
    }

    fun onResponse(resp: SendMsgResp) {
        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher(if (isVip) "" else "",  ""),
            AnalyticsParams.paramsOf(
                Strings.cipher("",  "") to
                    PrivateChatAct.getCurrentPeer(activity)!!.peerId
            )
        )
        PrivateChatAct.onEventReceived(activity, resp)
    }

    override fun onError(error: HttpResponse) {
        PrivateChatAct.getSharedViewModel(activity).setSending(false)
    }
}
