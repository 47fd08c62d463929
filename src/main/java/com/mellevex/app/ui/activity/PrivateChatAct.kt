/*
 * Runs a one-to-one chat screen with a peer handed over through PrivateChatLauncher. onPreCreate
 * reads the peer and the image base URL and shows either a looping background video or a still
 * image. onViewReady then loads up to 100 stored messages into a MessageAdapter. Typed or
 * suggested text goes to RequestViewModel.request together with the last six messages. The reply
 * is stored through saveMessage, which appends to the adapter first and then persists through
 * ChatStore, and the reply may trigger an automatic picture. Picture requests are gated by
 * promptRechargeIfNeeded on the coin balance. Pictures come from role, common and private sources,
 * each with a sent list that blocks repeats until it runs out.
 */
package com.mellevex.app.ui.activity

import app.conversation.adapter.MessageAdapter
import ads.RewardedAdManager
import android.media.MediaPlayer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.BaseActivity
import com.mellevex.app.bean.Conversation
import com.mellevex.app.bean.Message
import com.mellevex.app.bean.Replay
import app.ui.binding.ActivityPrivateChatBinding
import app.dialog.ConfirmDialogFragment
import app.dialog.CountDialogFragment
import app.dialog.SelectionSheetDialog
import app.ads.ImageLoader
import app.ads.InterstitialAds
import app.ads.PrivateChatLauncher
import app.ads.AdSwitch
import app.ads.RoleCache
import analytics.AnalyticsTracker
import analytics.ChatStore
import app.config.ImageItem as ChatPeer
import app.config.MessageRecord
import app.config.RolePicData
import app.config.SendMsgResp
import ui.dimen.Strings
import app.config2.RequestViewModel
import java.util.Random

class PrivateChatAct : BaseActivity<ActivityPrivateChatBinding>() {

    // Replies received since the last automatically sent picture
    private var autoPicCounter = 0

    // Set once the greeting was sent or the history was loaded
    private var chatReady = false
    /**
     * Set in onPreCreate from PrivateChatLauncher; loadReplay, pickRolePic and the greeting
     * lookups use it with !! or fall back, so those paths expect it to be set first.
     */
    internal var chatPeer: ChatPeer? = null
    private var mediaPlayer: MediaPlayer? = null
    private var videoPrepared = false // the current player has been asked to prepare
    internal var chatAdapter: MessageAdapter? = null
    /**
     * The last text the user sent through sendText; onReplyReceived may rewrite its content, and
     * saveMessage writes the stored row id onto it after an outgoing insert.
     */
    private var pendingMessage: Message? = null
    /**
     * Prefix for background and role picture URLs; onPreCreate finishes the activity when the
     * launcher gives an empty value.
     */
    private var imageBaseUrl: String? = null
    internal val viewModel: RequestViewModel by viewModels()

    // Pictures already sent in this chat, kept apart by source
    private val sentRolePics = ArrayList<String?>()
    /**
     * Entries are "commonFolder_picId", the same form pickCommonPic checks.
     */
    private val sentCommonPics = ArrayList<String>()
    /**
     * Entries are "subscribeFolder_picId", the same form pickPrivatePic checks.
     */
    private val sentPrivatePics = ArrayList<String>()

    /**
     * When mainConfig is missing or roleBgVideo is off, the still image base/folder/id_bg.jpg is
     * loaded instead of the video.
     */
    private fun loadBackground(peer: ChatPeer) {
        val config = App.viewModel.mainConfig.value
        if (config != null && config.roleBgVideo) {
            binding.backgroundImage.visibility = View.GONE
            binding.videoSurface.visibility = View.VISIBLE
            // The surface callback must be in place before playback, because preparation only
            // starts in surfaceCreated; playVideo itself only sets the data source.
            initSurface()
            playVideo("$imageBaseUrl/${peer.folder}/${peer.id}")
            return
        }
        ImageLoader.loadImage(
            binding.backgroundImage,
            "$imageBaseUrl/${peer.folder}/${peer.id}_bg.jpg",
            blur = false
        )
    }

    private fun showRewardAd(coins: Int) {
        RewardedAdManager.getInstance().showAd(this, MarkReadAdCallback(coins))
    }

    /**
     * Rebuilds the three sent lists from stored messages using the same field packing that
     * sendAutoPic writes: recalled marks a common picture with its folder in extra, encrypted
     * marks a private one with its folder in thumbnail, and localPath holds the picture id. Every
     * other message, text included, adds its localPath to sentRolePics, which is why that list
     * accepts nulls.
     */
    private fun collectSentPics(messages: List<Message>) {
        for (message in messages) {
            if (message.recalled) {
                sentCommonPics.add("${message.extra}_${message.localPath}")
                continue
            }
            if (message.encrypted) {
                sentPrivatePics.add("${message.thumbnail}_${message.localPath}")
                continue
            }
            sentRolePics.add(message.localPath)
        }
    }

    /**
     * Builds the adapter around the loaded list, so later saveMessage calls append to that same
     * list.
     */
    private fun onMessagesLoaded(peer: ChatPeer, messages: List<Message>) {
        collectSentPics(messages)
        val baseUrl = imageBaseUrl!!
        chatAdapter = MessageAdapter(this, baseUrl, peer, messages as MutableList<Message>) { url, _, picId, isPrivate, isCommon, previewable ->
            onPicClicked(peer, url, picId, isPrivate, isCommon, previewable)
        }
        binding.recycler.adapter = chatAdapter
        // An empty history starts the greeting flow with loading on; chatReady stays false until
        // sendGreeting runs, so both photo buttons are ignored during the 3 second delay.
        if (messages.isEmpty()) {
            // New chat: the peer opens with a greeting in the user's language
            viewModel.setLoading(true)
            // Looks for the entry in the current language first, then the entry under a fixed
            // fallback code, and finally uses an empty string.
            var greetingText: String? = peer.greetings.firstOrNull {
                it.langCode == App.viewModel.language.value
            }?.helloContent
            if (greetingText == null) {
                val fallback = peer.greetings.firstOrNull { it.langCode == Strings.cipher("", "") }
                greetingText = if (fallback != null) fallback.helloContent else ""
            }
            var replyText: String? = peer.helloReplies?.firstOrNull {
                it.langCode == App.viewModel.language.value
            }?.reply
            if (replyText == null) {
                replyText = ""
                val fallback = peer.helloReplies?.firstOrNull { it.langCode == Strings.cipher("", "") }
                if (fallback != null) {
                    replyText = fallback.reply
                }
            }
            // Suggestions are fetched for the peer's scripted reply before that reply is even
            // shown.
            loadReplay(replyText)
            binding.recycler.postDelayed({ sendGreeting(greetingText, replyText) }, 3000L)
        } else {
            viewModel.setLoading(false)
            scrollToBottom(true)
            // State 2 is the state onReplyReceived gives incoming messages, so the hint follows
            // the last real reply; an empty string is used when there is none.
            val lastReceived = messages.lastOrNull { it.state == 2 && !it.outgoing }
            loadReplay(lastReceived?.text ?: "")
            chatReady = true
        }
    }

    /**
     * Observed from getReplyLoading: while suggestions load, the spinner spins and the hint shows
     * a loading text, and onReplayLoaded later replaces that text.
     */
    private fun onReplayLoadingChanged(loading: Boolean) {
        if (loading) {
            binding.loadingIcon.visibility = View.VISIBLE
            binding.replyHintText.text = resources.getString(R.string.replay_loading)
            startLoading(binding.loadingIcon)
        } else {
            binding.loadingIcon.clearAnimation()
            binding.loadingIcon.visibility = View.GONE
        }
    }

    /**
     * Handles a successful server reply for the text sent by sendText. It clears loading and
     * counts the reply. If the server returned a different form of the user's text, it swaps the
     * displayed row. It then stores the reply with state 2, fetches new suggestions once the reply
     * is saved, and counts toward an automatic picture.
     */
    internal fun onReplyReceived(response: SendMsgResp) {
        viewModel.setLoading(false)
        App.viewModel.addReceivedCount()
        // Show the text returned for the user's message when it differs from the displayed one
        if (!TextUtils.equals(response.message, pendingMessage?.content)) {
            val adapter = binding.recycler.adapter as MessageAdapter
            pendingMessage?.content = response.message
            // Replacing the last row relies on pendingMessage still being the newest adapter item,
            // since sendText appended it last.
            adapter.messages.removeAt(adapter.messages.size - 1)
            adapter.messages.add(pendingMessage!!)
            adapter.notifyItemChanged(adapter.messages.size)
        }
        val message = Message(
            text = response.content,
            content = response.showContent,
            state = 2,
            timestamp = System.currentTimeMillis(),
            sender = response.userId
        )
        saveMessage(message) { loadReplay(message.text) }
        maybeSendAutoPic()
    }

    /**
     * Common pictures have ids 1001 to 1000+commonCount. Example: with commonCount 3 and used
     * {1002}, the candidates are 1001 and 1003. If "folder_1001" was already sent, 1003 is
     * returned. When every candidate was sent, the list is cleared and the search repeats once;
     * the second pass either finds a candidate or ends at null because the list is now empty.
     */
    private fun pickCommonPic(): RolePicData? {
        val usedPics = App.viewModel.usedCommonPics.value
        val album = App.viewModel.jsonConfig.value?.constantProperties
        val count = album?.commonCount ?: 0
        // A used set whose size equals commonCount is taken to mean every common picture was used,
        // and the method then returns null.
        if (usedPics == null || usedPics.size != count) {
            val candidates = ArrayList<String>()
            for (i in 0 until count) {
                val picId = (1001 + i).toString()
                if (usedPics == null || !usedPics.contains(picId)) {
                    candidates.add(picId)
                }
            }
            val picked = candidates.firstOrNull { !sentCommonPics.contains("${album?.commonPic}_$it") }
            if (!TextUtils.isEmpty(picked)) {
                val picId = candidates[candidates.indexOf(picked)]
                val url = "${album?.staticServer}/${album?.commonPic}/$picId.jpg"
                val folder = album?.commonPic ?: ""
                // publicPhoto marks the picture as common; recordSentPic and, through
                // Message.recalled, collectSentPics key on it.
                return RolePicData(url, commonPic = folder, commonPicSuffix = picId, publicPhoto = true)
            }
            if (sentCommonPics.isNotEmpty()) {
                // Everything was sent already: start over
                sentCommonPics.clear()
                return pickCommonPic()
            }
            return null
        }
        return null
    }

    // Scales the video surface so that the video fills its parent
    private fun resizeSurface(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            val surface = binding.videoSurface
            val parent = surface.parent as ViewGroup?
            var width = parent?.width ?: resources.displayMetrics.widthPixels
            var height = parent?.height ?: resources.displayMetrics.heightPixels
            // Grows one side so the video covers the parent while keeping its ratio. Example: a
            // 1280x720 video in a 1080x1920 parent has ratio 1.78, which is not below 0.5625, so
            // width becomes 1920*1.78, or 3413, height stays 1920, and the sides overflow.
            val ratio = videoWidth.toFloat() / videoHeight
            val parentWidth = width.toFloat()
            val parentHeight = height.toFloat()
            if (ratio < parentWidth / parentHeight) {
                height = (parentWidth / ratio).toInt()
            } else {
                width = (parentHeight * ratio).toInt()
            }
            val layoutParams = surface.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            surface.layoutParams = layoutParams
            surface.holder.setFixedSize(width, height)
        }
    }

    /**
     * A null picture sends nothing. Otherwise the user's request text is stored first and the
     * picture message only after that insert completes, so the two keep their order. Loading is
     * cleared right after the second save starts, not when it finishes.
     */
    private fun sendPicRequest(text: String, pic: RolePicData?) {
        pic ?: return
        viewModel.setLoading(true)
        saveMessage(
            Message(
                outgoing = true,
                pinned = true,
                text = text,
                content = text,
                timestamp = System.currentTimeMillis(),
                sender = chatPeer?.id.toString()
            )
        ) {
            App.viewModel.addReceivedCount()
            val time = System.currentTimeMillis()
            val roleId = chatPeer?.id.toString()
            // Packs the picture into Message fields: fileName holds the URL, filePath the suffix,
            // localPath the picture id, encrypted galleryPic, recalled publicPhoto, thumbnail the
            // private folder and extra the common folder. collectSentPics reads these back in the
            // same way.
            saveMessage(
                Message(
                    type = 2,
                    outgoing = false,
                    pinned = true,
                    timestamp = time,
                    sender = roleId,
                    fileName = pic.picUrl,
                    filePath = pic.picUrlSuffix,
                    localPath = pic.commonPicSuffix,
                    encrypted = pic.galleryPic,
                    recalled = pic.publicPhoto,
                    thumbnail = pic.picSubscribePic,
                    extra = pic.commonPic
                )
            ) { recordSentPic(pic) }
            viewModel.setLoading(false)
        }
    }

    /**
     * Writes the key in the form the matching pick method checks, so the picture is not chosen
     * again until that list is cleared.
     */
    private fun recordSentPic(pic: RolePicData) {
        if (pic.publicPhoto) {
            sentCommonPics.add("${pic.commonPic}_${pic.commonPicSuffix}")
        } else if (pic.galleryPic) {
            sentPrivatePics.add("${pic.picSubscribePic}_${pic.commonPicSuffix}")
        } else {
            sentRolePics.add(pic.commonPicSuffix)
        }
    }

    /**
     * Stores a picture as an incoming message with no user request before it, using the same
     * packing as sendPicRequest.
     */
    private fun sendAutoPic(pic: RolePicData) {
        viewModel.setLoading(true)
        val time = System.currentTimeMillis()
        val roleId = chatPeer?.id.toString()
        saveMessage(
            Message(
                type = 2,
                outgoing = false,
                pinned = true,
                timestamp = time,
                sender = roleId,
                fileName = pic.picUrl,
                filePath = pic.picUrlSuffix,
                localPath = pic.commonPicSuffix,
                encrypted = pic.galleryPic,
                recalled = pic.publicPhoto,
                thumbnail = pic.picSubscribePic,
                extra = pic.commonPic
            )
        ) { recordSentPic(pic) }
        viewModel.setLoading(false)
    }

    /**
     * Updates the conversation list entry "roleId_userId" after each stored message. It uses the
     * message text, or the "[picture]" placeholder when the content is empty, and resets the
     * unread count to 0.
     */
    private fun updateConversation(message: Message) {
        val placeholder = "[" + resources.getString(R.string.picture) + "]"
        val lastMessage = if (!TextUtils.isEmpty(message.content)) message.content else placeholder
        val repository = ChatStore.getInstance()
        val roleId = chatPeer?.id
        val userId = App.viewModel.userId.value
        repository.saveConversation(
            Conversation(
                "${roleId}_$userId",
                chatPeer?.id ?: 0,
                title = chatPeer?.folder,
                subtitle = chatPeer?.subtitle,
                content = lastMessage,
                timestamp = message.timestamp,
                unreadCount = 0
            )
        )
    }

    /**
     * Reads the stored Replay for this peer and lets onReplayLoaded decide whether to reuse it or
     * ask the server.
     */
    private fun loadReplay(text: String) {
        val repository = ChatStore.getInstance()
        val peer = chatPeer!!
        repository.getReplay(peer.id) { replay -> onReplayLoaded(text, replay) }
    }

    private fun updateSendEnabled(replying: Boolean?) {
        val text = binding.messageInput.text
        // Send is enabled only with non-empty input while no request is pending; a null loading
        // value counts as not pending.
        binding.sendButton.isEnabled = text != null && text.length != 0 && replying != true
    }

    /**
     * Picks uniformly among the ids cached in RoleCache for this peer. These are the ids
     * pickUnsentRolePic skips, so this repeats one of them, and it returns null when the cache is
     * empty.
     */
    private fun pickRandomRolePic(peer: ChatPeer): RolePicData? {
        val unlocked = RoleCache.loadRoleIds(peer.id.toString())
        val list = ArrayList(unlocked)
        if (list.isEmpty()) return null
        val picId = list[Random().nextInt(list.size)]
        return RolePicData(
            "$imageBaseUrl/${peer.folder}/$picId.jpg",
            peer.id.toString(),
            commonPicSuffix = picId ?: ""
        )
    }

    private fun initSurface() {
        binding.videoSurface.setZOrderOnTop(false)
        binding.videoSurface.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        binding.videoSurface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                mediaPlayer?.setDisplay(holder)
                // A surface made again only gets the display: prepareAsync on a preparing or prepared player throws
                if (!videoPrepared) mediaPlayer?.prepareAsync()
                videoPrepared = true
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

    /**
     * Does nothing before the chat is ready. With no coins it only opens the recharge dialog. The
     * request text is sexyModeContent with the same language fallback, and the button is disabled
     * for 3 seconds against repeated taps.
     */
    private fun onAskPrivatePhotoClick() {
        if (chatReady) {
            AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
            if (!promptRechargeIfNeeded()) {
                var text: String? = chatPeer?.greetings?.firstOrNull {
                    it.langCode == App.viewModel.language.value
                }?.sexyModeContent
                if (text == null) {
                    val fallback = chatPeer?.greetings?.firstOrNull { it.langCode == Strings.cipher("", "") }
                    text = if (fallback != null) fallback.sexyModeContent else ""
                }
                binding.askPrivatePhotoButton.isEnabled = false
                sendPicRequest(text, pickPrivatePic())
                binding.askPrivatePhotoButton.postDelayed({ binding.askPrivatePhotoButton.isEnabled = true }, 3000L)
            }
        }
    }

    /**
     * Observed from getLoading: the input panel is hidden while a reply is pending, and the
     * adapter's footer flag follows loading while its last row is redrawn.
     */
    private fun onLoadingChanged(loading: Boolean?) {
        updateSendEnabled(loading)
        if (loading == true) {
            binding.inputPanel.visibility = View.GONE
        } else {
            binding.inputPanel.visibility = View.VISIBLE
        }
        chatAdapter?.footerVisible = loading!!
        chatAdapter?.notifyItemChanged((chatAdapter?.itemCount ?: 1) - 1)
    }

    /**
     * Each call creates a new looping player and resets videoPrepared, so the next surfaceCreated
     * prepares it. When prepared, the surface is sized to the video and playback starts.
     */
    private fun playVideo(url: String) {
        mediaPlayer = MediaPlayer().apply { isLooping = true }
        videoPrepared = false
        mediaPlayer?.setOnPreparedListener { player ->
            binding.root.removeCallbacks(null)
            resizeSurface(player.videoWidth, player.videoHeight)
            mediaPlayer?.start()
        }
        mediaPlayer?.setOnErrorListener { _, _, _ ->
            // Recreate the player and start again on the surface that already exists
            releasePlayer()
            playVideo(url)
            mediaPlayer?.setDisplay(binding.videoSurface.holder)
            mediaPlayer?.prepareAsync()
            // Marks the new player as preparing, so a later surfaceCreated does not call
            // prepareAsync on it again.
            videoPrepared = true
            // Returning true reports the error as handled.
            true
        }
        mediaPlayer?.setDataSource(url)
    }

    // The last six messages, sent along with a new message
    private fun recentHistory(): ArrayList<MessageRecord> {
        val records = ArrayList<MessageRecord>()
        val messages = chatAdapter?.messages
        if (messages != null) {
            val size = messages.size
            // Example: with 10 messages, subList(4, 10) gives the last six. Each record pairs a
            // role label chosen by outgoing with the message text.
            for (message in if (size > 6) messages.subList(size - 6, size) else messages) {
                records.add(
                    MessageRecord(
                        if (message.outgoing) Strings.cipher("", "") else Strings.cipher("", ""),
                        message.text
                    )
                )
            }
        }
        return records
    }

    /**
     * With no coins, only the recharge dialog opens. Otherwise the interstitial step runs using
     * interstitialCount, and the text is sent from its callback.
     */
    private fun onSendClick() {
        if (!promptRechargeIfNeeded()) {
            val text = binding.messageInput.text.toString()
            if (!TextUtils.isEmpty(text)) {
                App.viewModel.updateActiveState(false)
                val frequency = App.viewModel.interstitialCount.value
                InterstitialAds.showInterstitialAd(this, frequency ?: 0) { sendText(text, false) }
            }
        }
    }

    /**
     * The immediate form jumps to the last row and moves 300 px further. Otherwise two nested
     * posts delay the smooth scroll by two turns of the main queue, so it runs after the insert
     * was handled.
     */
    private fun scrollToBottom(immediate: Boolean = false) {
        val messages = chatAdapter?.messages
        if (messages != null && messages.isNotEmpty()) {
            if (immediate) {
                binding.recycler.scrollToPosition(messages.size - 1)
                binding.recycler.scrollBy(0, 300)
                return
            }
            binding.recycler.post {
                binding.recycler.post {
                    binding.recycler.scrollToPosition(messages.size - 1)
                    binding.recycler.smoothScrollBy(0, 1000)
                }
            }
        }
    }

    /**
     * A stored Replay is reused only when its label is not empty and its filePath equals the text
     * the hint is for. Example: stored filePath "hi" and text "hi" shows the label with no
     * request; anything else asks the server through ReplyCallback.
     */
    private fun onReplayLoaded(text: String, replay: Replay?) {
        if (!TextUtils.isEmpty(replay?.label) && TextUtils.equals(replay?.filePath, text)) {
            viewModel.setReplyLoading(false)
            binding.replyHintText.text = replay?.label
        } else {
            val roleId = chatPeer?.id?.toString() ?: ""
            viewModel.request(roleId, text, ReplyCallback(this, text))
        }
    }

    /**
     * With photoViewControl on, a confirm dialog comes before the rewarded ad; otherwise the ad
     * shows at once.
     */
    private fun onRechargeChosen(count: Int) {
        val config = App.viewModel.mainConfig.value
        if (config != null && config.photoViewControl) {
            ConfirmDialogFragment { showRewardAd(count) }.showDialogSafely(this, Strings.cipher("", ""))
        } else {
            showRewardAd(count)
        }
    }

    /**
     * The selected state of the coin text and all four photo controls follows whether any coins
     * remain.
     */
    private fun onCoinsChanged(coins: Int) {
        binding.coinCountText.text = coins.toString()
        if (coins > 0) {
            binding.coinCountText.isSelected = true
            binding.askPhotoIcon.isSelected = true
            binding.askPhotoButton.isSelected = true
            binding.askPrivatePhotoIcon.isSelected = true
            binding.askPrivatePhotoButton.isSelected = true
        } else {
            binding.coinCountText.isSelected = false
            binding.askPhotoIcon.isSelected = false
            binding.askPhotoButton.isSelected = false
            binding.askPrivatePhotoIcon.isSelected = false
            binding.askPrivatePhotoButton.isSelected = false
        }
    }

    /**
     * Private pictures have ids 2001 to 2000+subscribeCount and are picked the same way as common
     * ones. When the used set already covers the count, or no candidate is left, one used id is
     * repeated at random. Example: with subscribeCount 2 and used {2001, 2002}, one of those two
     * is returned. A null used set with nothing to pick returns null.
     */
    private fun pickPrivatePic(): RolePicData? {
        val usedPics = App.viewModel.usedPrivatePics.value
        val albumConfig = App.viewModel.jsonConfig.value?.constantProperties
        val count = albumConfig?.subscribeCount ?: 0
        if (usedPics == null || usedPics.size != count) {
            val candidates = ArrayList<String>()
            for (i in 0 until count) {
                val picId = (2001 + i).toString()
                if (usedPics == null || !usedPics.contains(picId)) {
                    candidates.add(picId)
                }
            }
            val picked = candidates.firstOrNull {
                !sentPrivatePics.contains("${albumConfig?.subscribePic}_$it")
            }
            if (!TextUtils.isEmpty(picked)) {
                val picId = candidates[candidates.indexOf(picked)]
                val url = "${albumConfig?.staticServer}/${albumConfig?.subscribePic}/$picId.jpg"
                val folder = albumConfig?.subscribePic ?: ""
                return RolePicData(url, picSubscribePic = folder, commonPicSuffix = picId, galleryPic = true)
            }
            if (sentPrivatePics.isNotEmpty()) {
                sentPrivatePics.clear()
                return pickPrivatePic()
            }
        }
        // All pictures are used: repeat a random one
        val list = ArrayList(usedPics ?: return null)
        if (list.isEmpty()) return null
        val picId = list[Random().nextInt(list.size)]
        val url = "${albumConfig?.staticServer}/${albumConfig?.subscribePic}/$picId.jpg"
        val folder = albumConfig?.subscribePic ?: ""
        return RolePicData(url, picSubscribePic = folder, commonPicSuffix = picId ?: "", galleryPic = true)
    }

    /**
     * Shows the message at once and scrolls, then inserts it. onSaved runs in the insert callback,
     * which lets sendGreeting and sendPicRequest chain saves in order. After any outgoing insert,
     * the new id is written onto pendingMessage.
     */
    private fun saveMessage(message: Message, onSaved: () -> Unit = {}) {
        val adapter = chatAdapter
        if (adapter != null) {
            adapter.messages.add(message)
            adapter.notifyItemInserted(adapter.messages.size)
            scrollToBottom()
        }
        ChatStore.getInstance().insertMessage(message) { id ->
            onSaved()
            updateConversation(message)
            if (message.outgoing) {
                pendingMessage?.messageId = id
            }
        }
    }

    /**
     * Shows a rewarded ad and passes the picture's role, id and type, together with this activity,
     * to ApplyUpdateAdCallback.
     */
    private fun unlockPic(roleId: String, picId: String, isPrivate: Boolean, isCommon: Boolean) {
        RewardedAdManager.getInstance().showAd(this, ApplyUpdateAdCallback(isCommon, picId, isPrivate, roleId, this))
    }

    /**
     * Ignored while suggestions are loading, so the loading text is never sent. Otherwise the hint
     * text goes through the same coin and interstitial checks as typed text, with fromHint set to
     * true.
     */
    private fun onReplyHintClick() {
        if (binding.loadingIcon.visibility == View.VISIBLE) {
            return
        }
        if (!promptRechargeIfNeeded()) {
            val text = binding.replyHintText.text.toString()
            if (!TextUtils.isEmpty(text)) {
                App.viewModel.updateActiveState(false)
                val frequency = App.viewModel.interstitialCount.value
                InterstitialAds.showInterstitialAd(this, frequency ?: 0) { sendText(text, true) }
            }
        }
    }

    /**
     * Tries sources in order: an unsent role picture, then a common picture, then a random cached
     * role picture.
     */
    private fun pickRolePic(): RolePicData? {
        val peer = chatPeer!!
        var pic = pickUnsentRolePic(peer)
        if (pic == null) {
            pic = pickCommonPic()
        }
        if (pic != null) {
            return pic
        }
        return pickRandomRolePic(chatPeer!!)
    }

    // Sends a picture after a random number of replies within the configured range
    private fun maybeSendAutoPic() {
        // With AdSwitch on, peers of type 2 never get automatic pictures, matching onPreCreate
        // hiding their photo buttons.
        if (AdSwitch.isEnabled()) {
            val peer = chatPeer
            if (peer != null && peer.type == 2) {
                return
            }
        }
        autoPicCounter++
        val config = App.viewModel.mainConfig.value!!
        val min = config.rolePhotoChatMinNum
        val max = config.rolePhotoChatMaxNum
        // The threshold is drawn again on every reply. Example: min 3 and max 5 give nextInt(3)+3,
        // a value from 3 to 5. nextInt needs a positive bound, so max must not be below min.
        val threshold = Random().nextInt(max - min + 1) + min
        if (autoPicCounter >= threshold) {
            autoPicCounter = 0
            // The counter resets even when no picture is found, in which case nothing is sent.
            sendAutoPic(pickRolePic() ?: return)
        }
    }

    /**
     * Same flow as the private photo button, but using photoContent and pickRolePic.
     */
    private fun onAskPhotoClick() {
        if (chatReady) {
            AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
            if (!promptRechargeIfNeeded()) {
                var text: String? = chatPeer?.greetings?.firstOrNull {
                    it.langCode == App.viewModel.language.value
                }?.photoContent
                if (text == null) {
                    val fallback = chatPeer?.greetings?.firstOrNull { it.langCode == Strings.cipher("", "") }
                    text = if (fallback != null) fallback.photoContent else ""
                }
                binding.askPhotoButton.isEnabled = false
                sendPicRequest(text, pickRolePic())
                binding.askPhotoButton.postDelayed({ binding.askPhotoButton.isEnabled = true }, 3000L)
            }
        }
    }

    /**
     * Builds keys "peerId_n" for n from 1 to count, skipping those in RoleCache, and returns the
     * first one not yet sent. Example: for peer 7 with count 3 and cache {7_1}, the candidates are
     * 7_2 and 7_3; if 7_2 was sent, 7_3.jpg is returned. A count of 0 gives null.
     */
    private fun pickUnsentRolePic(peer: ChatPeer): RolePicData? {
        val unlocked = RoleCache.loadRoleIds(peer.id.toString())
        val candidates = ArrayList<String>()
        val count = peer.count
        for (i in 1..count) {
            val key = "${peer.id}_$i"
            if (!unlocked.contains(key)) {
                candidates.add(key)
            }
        }
        if (candidates.isNotEmpty()) {
            val picked = candidates.firstOrNull { !sentRolePics.contains(it) }
            if (!TextUtils.isEmpty(picked)) {
                val index = candidates.indexOf(picked)
                val url = "$imageBaseUrl/${peer.folder}/${candidates[index]}.jpg"
                val roleId = peer.id.toString()
                val picId = candidates[index]
                return RolePicData(url, roleId, commonPicSuffix = picId)
            }
            if (sentRolePics.isNotEmpty()) {
                sentRolePics.clear()
                return pickUnsentRolePic(peer)
            }
            return null
        }
        return null
    }

    private fun sendText(text: String, fromHint: Boolean) {
        val roleId = chatPeer?.id?.toString() ?: ""
        // The request is built before the new text is saved, so recentHistory holds only earlier
        // messages.
        viewModel.request(roleId, text, recentHistory(), SendCallback(fromHint, this))
        pendingMessage = Message(
            outgoing = true,
            pinned = true,
            text = text,
            content = text,
            timestamp = System.currentTimeMillis(),
            sender = chatPeer?.id.toString()
        )
        binding.messageInput.setText("")
        pendingMessage?.let { saveMessage(it) }
    }

    /**
     * Stores the greeting as an outgoing message, then the scripted reply once the greeting insert
     * completes, then counts toward an automatic picture. Loading is cleared and chatReady set
     * right away, before the inserts finish.
     */
    private fun sendGreeting(greetingText: String, replyText: String) {
        saveMessage(
            Message(
                outgoing = true,
                pinned = false,
                text = greetingText,
                content = greetingText,
                timestamp = System.currentTimeMillis(),
                sender = chatPeer?.id.toString()
            )
        ) {
            saveMessage(
                Message(
                    outgoing = false,
                    pinned = true,
                    text = replyText,
                    content = replyText,
                    timestamp = System.currentTimeMillis(),
                    sender = chatPeer?.id.toString()
                )
            ) { maybeSendAutoPic() }
        }
        viewModel.setLoading(false)
        chatReady = true
    }

    // Returns true and offers a recharge when the user has no coins left
    private fun promptRechargeIfNeeded(): Boolean {
        val coins = App.viewModel.coins.value
        if ((coins ?: 0) <= 0) {
            val config = App.viewModel.mainConfig.value!!
            // The dialog gets signRewardVideo, and the count the user chooses goes on to
            // onRechargeChosen.
            CountDialogFragment(config.signRewardVideo) { count -> onRechargeChosen(count) }
                .showDialogSafely(this, Strings.cipher("", ""))
            return true
        }
        return false
    }

    private fun releasePlayer() {
        try {
            binding.root.removeCallbacks(null)
            val player = mediaPlayer
            if (player != null) {
                // stop throws in some player states, so its failure is contained here while reset
                // and release still run.
                runCatching { player.stop() }
                player.setDisplay(null)
                player.reset()
                player.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Clearing the reference in finally means a failed release still leaves no player for
            // later calls to touch.
            mediaPlayer = null
        }
    }

    /**
     * Previewable pictures open PreviewImgAct. A locked one gets both its full URL and a preview
     * URL cut at a fixed separator; an unlocked one gets only the URL. Private and common pictures
     * are checked against the app's unlocked sets, and role pictures against peer.langs using the
     * second part of picId. Pictures that are not previewable go to unlockPic, behind a confirm
     * dialog when photoViewControl is on.
     */
    private fun onPicClicked(
        peer: ChatPeer,
        url: String,
        picId: String,
        isPrivate: Boolean,
        isCommon: Boolean,
        previewable: Boolean
    ) {
        if (previewable) {
            if (isPrivate) {
                val unlocked = App.viewModel.unlockedPrivatePics
                if (unlocked == null || !unlocked.contains(picId)) {
                    val previewUrl = url.split(Strings.cipher("", ""))[0]
                    PreviewImgAct.launch(this, url, previewUrl, picId)
                    return
                }
            }
            if (isCommon) {
                val unlocked = App.viewModel.unlockedCommonPics
                if (unlocked == null || !unlocked.contains(picId)) {
                    val previewUrl = url.split(Strings.cipher("", ""))[0]
                    PreviewImgAct.launch(this, url, previewUrl, picId)
                    return
                }
            }
            if (!isPrivate && !isCommon) {
                val unlocked = peer.langs
                if (unlocked == null || !unlocked.contains(picId.split(Strings.cipher("", ""))[1])) {
                    val previewUrl = url.split(Strings.cipher("", ""))[0]
                    PreviewImgAct.launch(this, url, previewUrl, picId)
                } else {
                    PreviewImgAct.launch(this, url, trackingId = picId)
                }
            } else {
                PreviewImgAct.launch(this, url, trackingId = picId)
            }
        } else {
            val config = App.viewModel.mainConfig.value
            if (config != null && config.photoViewControl) {
                ConfirmDialogFragment { unlockPic(peer.id.toString(), picId, isPrivate, isCommon) }
                    .showDialogSafely(this, Strings.cipher("", ""))
            } else {
                unlockPic(peer.id.toString(), picId, isPrivate, isCommon)
            }
        }
    }

    /**
     * Loads up to 100 messages older than now; without a peer nothing loads and no adapter is
     * created.
     */
    override fun onViewReady() {
        val peer = chatPeer
        if (peer != null) {
            ChatStore.getInstance().loadMessages(peer.id, System.currentTimeMillis(), 100) { messages ->
                onMessagesLoaded(peer, messages!!)
            }
        }
    }

    /**
     * Shows the more button only when tagReportShow is on, and wires all input listeners. Each
     * edit recomputes the send button from the current loading value.
     */
    override fun onInitData() {
        super.onInitData()
        val config = App.viewModel.mainConfig.value
        if (config != null && config.tagReportShow) {
            binding.moreButton.visibility = View.VISIBLE
            binding.moreButton.setOnClickListener {
                SelectionSheetDialog().showNow(supportFragmentManager, Strings.cipher("", ""))
            }
        } else {
            binding.moreButton.visibility = View.GONE
        }
        binding.backButton.setOnClickListener { finish() }
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSendEnabled(viewModel.getLoading().value)
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.sendButton.setOnClickListener { onSendClick() }
        binding.replyHintButton.setOnClickListener { onReplyHintClick() }
        binding.askPhotoButton.setOnClickListener { onAskPhotoClick() }
        binding.askPrivatePhotoButton.setOnClickListener { onAskPrivatePhotoClick() }
    }

    override fun applyTopInset(insets: Insets) {
        binding.root.setPadding(0, insets.top, 0, 0)
    }

    /**
     * Adds lifecycle-bound observers for coins, loading and reply loading, so their handlers run
     * only while this activity is active.
     */
    override fun startAdTimer() {
        super.startAdTimer()
        observeAppState()
        App.viewModel.coins.observe(this) { coins -> onCoinsChanged(coins) }
        viewModel.getLoading().observe(this) { loading -> onLoadingChanged(loading) }
        viewModel.getReplyLoading().observe(this) { loading -> onReplayLoadingChanged(loading) }
    }

    /**
     * Finishes early when there is no base URL. With AdSwitch on and a type 2 peer, it hides the
     * four photo controls and returns before setting their labels.
     */
    override fun onPreCreate() {
        val baseUrl = PrivateChatLauncher.pendingBaseUrl
        if (TextUtils.isEmpty(baseUrl)) {
            finish()
            return
        }
        imageBaseUrl = baseUrl
        val peer = PrivateChatLauncher.pendingPeer
        if (peer != null) {
            chatPeer = peer
            AnalyticsTracker.getInstance().trackWithMap(
                Strings.cipher("", ""),
                hashMapOf(Strings.cipher("", "") to chatPeer!!.id)
            )
            loadBackground(peer)
            binding.nameText.text = peer.subtitle
        }
        if (AdSwitch.isEnabled()) {
            val current = chatPeer
            if (current != null && current.type == 2) {
                binding.askPhotoButton.visibility = View.GONE
                binding.askPhotoIcon.visibility = View.GONE
                binding.askPrivatePhotoButton.visibility = View.GONE
                binding.askPrivatePhotoIcon.visibility = View.GONE
                return
            }
        }
        binding.askPhotoButton.text = resources.getString(R.string.ask_photo)
        binding.askPrivatePhotoButton.text = resources.getString(R.string.ask_private_photo)
    }

    /**
     * Removes eventObserver from interstitialCount, clears the launcher's pending peer and URL,
     * and releases the player and surface binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.viewModel.interstitialCount.removeObserver(eventObserver)
        App.viewModel.updateActiveState()
        PrivateChatLauncher.clear()
        releasePlayer()
    }

    override fun createBinding(): ActivityPrivateChatBinding {
        return ActivityPrivateChatBinding.inflate(layoutInflater)
    }
}
