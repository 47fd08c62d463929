package com.mellevex.app.ui.activity

import com.mellevex.app.bean.Replay
import databinding.MainContentBinding
import manager.ReplayStore
import app.config.SendMsgResp
import network.RequestCallback

class ReplyCallback(
    private val activity: PrivateChatAct,
    private val filePath: String
) : RequestCallback<SendMsgResp> {
    override fun onSuccess(resp: SendMsgResp) {
        handleReply(resp)
    }

    fun handleReply(resp: SendMsgResp) {
        PrivateChatAct.getSharedViewModel(activity).setLoading(false)
        val let = activity.binding as MainContentBinding
        let.textMessages.setText(resp.getContent())
        val store = ReplayStore.getInstance()
        val peerId = PrivateChatAct.getCurrentPeer(activity)!!.peerId
        store.addReplay(Replay(peerId, filePath, resp.getContent()))
    }
}
