/*
 * Handles a successful reply request by clearing the reply loading flag, showing the returned
 * content as the hint, and saving the request and reply for the chat peer.
 */
package com.mellevex.app.ui.activity

import com.mellevex.app.bean.Replay
import analytics.ChatStore
import app.config.SendMsgResp
import app.http.RequestCallback

class ReplyCallback(
    private val activity: PrivateChatAct,
    private val requestText: String
) : RequestCallback<SendMsgResp> {
    override fun onSuccess(resp: SendMsgResp) {
        handleReply(resp)
    }

    fun handleReply(resp: SendMsgResp) {
        activity.viewModel.setReplyLoading(false)
        activity.binding.replyHintText.setText(resp.content)
        val store = ChatStore.getInstance()
        // chatPeer is asserted non-null; a null peer throws here after the hint is already shown,
        // so nothing is stored.
        val peerId = activity.chatPeer!!.id
        store.addReplay(Replay(peerId, requestText, resp.content))
    }
}
