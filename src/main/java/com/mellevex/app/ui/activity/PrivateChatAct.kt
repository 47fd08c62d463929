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
import com.mellevex.app.ui.activity.ActivityPrivateChatBinding
import app.dialog.ConfirmDialogFragment
import app.dialog.CountDialogFragment
import app.dialog.SelectionSheetDialog
import app.ads.ImageLoader
import app.ads.InterstitialAds
import app.ads.PrivateChatLauncher
import helper.ReviewState
import helper.UnlockedPicStore
import analytics.AnalyticsTracker
import manager.ChatRepository
import com.mellevex.app.ui.activity.ChatPeer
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
    private var chatPeer: ChatPeer? = null
    private var mediaPlayer: MediaPlayer? = null
    private var chatAdapter: MessageAdapter? = null
    private var pendingMessage: Message? = null
    private var imageBaseUrl: String? = null
    private val viewModel: RequestViewModel by viewModels()

    // Pictures already sent in this chat, kept apart by source
    private val sentRolePics = ArrayList<String?>()
    private val sentCommonPics = ArrayList<String>()
    private val sentPrivatePics = ArrayList<String>()

    private fun loadBackground(peer: ChatPeer) {
        val config = App.getInstance().config.value
        if (config != null && config.isVideoBackground) {
            binding.backgroundImage.visibility = View.GONE
            binding.videoSurface.visibility = View.VISIBLE
            initSurface()
            playVideo("$imageBaseUrl/${peer.folder}/${peer.id}")
            return
        }
        ImageLoader.loadImage(
            binding.backgroundImage,
            "$imageBaseUrl/${peer.folder}/${peer.id}_bg.jpg",
            isCircle = false,
            isBlur = false
        )
    }

    private fun showRewardAd(coins: Int) {
        RewardedAdManager.getInstance().showAd(this) { App.getInstance().addCoins(coins) }
    }

    private fun collectSentPics(messages: List<Message>) {
        for (message in messages) {
            if (message.isCommonPic) {
                sentCommonPics.add("${message.commonFolder}_${message.picId}")
                continue
            }
            if (message.isPrivatePic) {
                sentPrivatePics.add("${message.privateFolder}_${message.picId}")
                continue
            }
            sentRolePics.add(message.picId)
        }
    }

    private fun onMessagesLoaded(peer: ChatPeer, messages: List<Message>) {
        collectSentPics(messages)
        val baseUrl = imageBaseUrl!!
        chatAdapter = MessageAdapter(this, baseUrl, peer, messages as MutableList<Message>) { url, _, picId, isPrivate, isCommon, previewable ->
            onPicClicked(peer, url, picId, isPrivate, isCommon, previewable)
        }
        binding.recycler.adapter = chatAdapter
        if (messages.isEmpty()) {
            // New chat: the peer opens with a greeting in the user's language
            viewModel.setLoading(true)
            var greetingText: String? = peer.greetings.firstOrNull {
                it.langCode == App.getInstance().language.value
            }?.greetingText
            if (greetingText == null) {
                val fallback = peer.greetings.firstOrNull { it.langCode == Strings.cipher("", "") }
                greetingText = if (fallback != null) fallback.greetingText else ""
            }
            var replyText: String? = peer.replies?.firstOrNull {
                it.langCode == App.getInstance().language.value
            }?.text
            if (replyText == null) {
                replyText = ""
                val fallback = peer.replies?.firstOrNull { it.langCode == Strings.cipher("", "") }
                if (fallback != null) {
                    replyText = fallback.text
                }
            }
            loadReplay(replyText)
            binding.recycler.postDelayed({ sendGreeting(greetingText, replyText) }, 3000L)
        } else {
            viewModel.setLoading(false)
            scrollToBottom(true)
            val lastReceived = messages.lastOrNull { it.status == 1 && !it.isMine }
            loadReplay(lastReceived?.messageText ?: "")
            chatReady = true
        }
    }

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

    private fun onReplyReceived(response: SendMsgResp) {
        viewModel.setLoading(false)
        App.getInstance().addReceivedCount()
        // Show the text returned for the user's message when it differs from the displayed one
        if (!TextUtils.equals(response.userText, pendingMessage?.showText)) {
            val adapter = binding.recycler.adapter as MessageAdapter
            pendingMessage?.showText = response.userText
            adapter.messages.removeAt(adapter.messages.size - 1)
            adapter.messages.add(pendingMessage!!)
            adapter.notifyItemChanged(adapter.messages.size - 1)
        }
        val message = Message(
            messageText = response.replyText,
            showText = response.replyShowText,
            status = 2,
            timestamp = System.currentTimeMillis(),
            peerId = response.roleId
        )
        saveMessage(message) { loadReplay(message.messageText) }
        maybeSendAutoPic()
    }

    private fun pickCommonPic(): RolePicData? {
        val usedPics = App.getInstance().usedCommonPics.value
        val album = App.getInstance().albumConfig.value?.album
        val count = album?.count ?: 0
        if (usedPics == null || usedPics.size != count) {
            val candidates = ArrayList<String>()
            for (i in 0 until count) {
                val picId = (1001 + i).toString()
                if (usedPics == null || !usedPics.contains(picId)) {
                    candidates.add(picId)
                }
            }
            val picked = candidates.firstOrNull { !sentCommonPics.contains("${album?.commonFolder}_$it") }
            if (!TextUtils.isEmpty(picked)) {
                val picId = candidates[candidates.indexOf(picked)]
                val url = "${album?.commonBaseUrl}/${album?.commonFolder}/$picId.jpg"
                val folder = album?.commonFolder ?: ""
                return RolePicData(url, commonFolder = folder, picId = picId, isCommon = true)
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

    private fun sendPicRequest(text: String?, pic: RolePicData) {
        viewModel.setLoading(true)
        saveMessage(
            Message(
                isOutgoing = true,
                isDelivered = true,
                messageText = text,
                showText = text,
                timestamp = System.currentTimeMillis(),
                peerId = chatPeer?.id.toString()
            )
        ) {
            App.getInstance().addReceivedCount()
            val time = System.currentTimeMillis()
            val roleId = chatPeer?.id.toString()
            saveMessage(
                Message(
                    type = 2,
                    isOutgoing = false,
                    isDelivered = true,
                    timestamp = time,
                    peerId = roleId,
                    picUrl = pic.url,
                    picRoleId = pic.roleId,
                    picId = pic.picId,
                    isPrivatePic = pic.isPrivate,
                    isCommonPic = pic.isCommon,
                    privateFolder = pic.privateFolder,
                    commonFolder = pic.commonFolder
                )
            ) { recordSentPic(pic) }
            viewModel.setLoading(false)
        }
    }

    private fun recordSentPic(pic: RolePicData) {
        if (pic.isCommon) {
            sentCommonPics.add("${pic.commonFolder}_${pic.picId}")
        } else if (pic.isPrivate) {
            sentPrivatePics.add("${pic.privateFolder}_${pic.picId}")
        } else {
            sentRolePics.add(pic.picId)
        }
    }

    private fun sendAutoPic(pic: RolePicData) {
        viewModel.setLoading(true)
        val time = System.currentTimeMillis()
        val roleId = chatPeer?.id.toString()
        saveMessage(
            Message(
                type = 2,
                isOutgoing = false,
                isDelivered = true,
                timestamp = time,
                peerId = roleId,
                picUrl = pic.url,
                picRoleId = pic.roleId,
                picId = pic.picId,
                isPrivatePic = pic.isPrivate,
                isCommonPic = pic.isCommon
            )
        ) { recordSentPic(pic) }
        viewModel.setLoading(false)
    }

    private fun updateConversation(message: Message) {
        val placeholder = "[" + resources.getString(R.string.picture) + "]"
        val lastMessage = if (!TextUtils.isEmpty(message.showText)) message.showText else placeholder
        val repository = ChatRepository.getInstance()
        val roleId = chatPeer?.id
        val userId = App.getInstance().userId.value
        repository.saveConversation(
            Conversation(
                "${roleId}_$userId",
                chatPeer?.id ?: 0,
                folder = chatPeer?.folder,
                name = chatPeer?.name,
                lastMessage = lastMessage,
                time = message.timestamp,
                unreadCount = 0
            )
        )
    }

    private fun loadReplay(text: String?) {
        val repository = ChatRepository.getInstance()
        val peer = chatPeer!!
        repository.getReplay(peer.id) { replay -> onReplayLoaded(text, replay) }
    }

    private fun updateSendEnabled(replying: Boolean?) {
        val text = binding.messageInput.text
        binding.sendButton.isEnabled = text != null && text.length != 0 && replying != true
    }

    private fun pickRandomRolePic(peer: ChatPeer): RolePicData {
        val unlocked = UnlockedPicStore.getUnlockedPics(peer.id.toString())
        val list = ArrayList(unlocked)
        val picId = list[Random().nextInt(list.size)]
        return RolePicData(
            "$imageBaseUrl/${peer.folder}/$picId.jpg",
            peer.id.toString(),
            picId = picId ?: ""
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
                mediaPlayer?.prepareAsync()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

    private fun onAskPrivatePhotoClick() {
        if (chatReady) {
            AnalyticsTracker.getInstance().logEvent(Strings.cipher("", ""))
            if (!promptRechargeIfNeeded()) {
                var text: String? = chatPeer?.greetings?.firstOrNull {
                    it.langCode == App.getInstance().language.value
                }?.privatePhotoText
                if (text == null) {
                    val fallback = chatPeer?.greetings?.firstOrNull { it.langCode == Strings.cipher("", "") }
                    text = if (fallback != null) fallback.privatePhotoText else ""
                }
                binding.askPrivatePhotoButton.isEnabled = false
                sendPicRequest(text, pickPrivatePic())
                binding.askPrivatePhotoButton.postDelayed({ binding.askPrivatePhotoButton.isEnabled = true }, 3000L)
            }
        }
    }

    private fun onLoadingChanged(loading: Boolean?) {
        updateSendEnabled(loading)
        if (loading == true) {
            binding.inputPanel.visibility = View.GONE
        } else {
            binding.inputPanel.visibility = View.VISIBLE
        }
        chatAdapter?.setTyping(loading!!)
        chatAdapter?.notifyItemChanged((chatAdapter?.itemCount ?: 1) - 1)
    }

    private fun playVideo(url: String) {
        mediaPlayer = MediaPlayer().apply { isLooping = true }
        mediaPlayer?.setOnPreparedListener { player ->
            binding.root.removeCallbacks(null)
            resizeSurface(player.videoWidth, player.videoHeight)
            mediaPlayer?.start()
        }
        mediaPlayer?.setOnErrorListener { _, _, _ ->
            // Recreate the player and start again
            releasePlayer()
            initSurface()
            playVideo(url)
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
            for (message in if (size > 6) messages.subList(size - 6, size) else messages) {
                records.add(
                    MessageRecord(
                        if (message.isMine) Strings.cipher("", "") else Strings.cipher("", ""),
                        message.messageText
                    )
                )
            }
        }
        return records
    }

    private fun onSendClick() {
        if (!promptRechargeIfNeeded()) {
            val text = binding.messageInput.text.toString()
            if (!TextUtils.isEmpty(text)) {
                App.getInstance().setShowGuide(false)
                val frequency = App.getInstance().adFrequency.value
                InterstitialAds.showAd(this, frequency ?: 0) { sendText(text, false) }
            }
        }
    }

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

    private fun onReplayLoaded(text: String?, replay: Replay?) {
        if (!TextUtils.isEmpty(replay?.content) && TextUtils.equals(replay?.question, text)) {
            viewModel.setReplayLoading(false)
            binding.replyHintText.text = replay?.content
        } else {
            val roleId = chatPeer?.id?.toString() ?: ""
            viewModel.fetchReplay(text, roleId) { content -> binding.replyHintText.text = content }
        }
    }

    private fun onRechargeChosen(count: Int) {
        val config = App.getInstance().config.value
        if (config != null && config.isConfirmBeforeAd) {
            ConfirmDialogFragment { showRewardAd(count) }.showDialog(this, Strings.cipher("", ""))
        } else {
            showRewardAd(count)
        }
    }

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

    private fun pickPrivatePic(): RolePicData {
        val usedPics = App.getInstance().usedPrivatePics.value
        val config = App.getInstance().config.value
        val count = config?.privatePicCount ?: 0
        val albumConfig = App.getInstance().albumConfig.value
        if (usedPics == null || usedPics.size != count) {
            val candidates = ArrayList<String>()
            for (i in 0 until count) {
                val picId = (2001 + i).toString()
                if (usedPics == null || !usedPics.contains(picId)) {
                    candidates.add(picId)
                }
            }
            val picked = candidates.firstOrNull {
                !sentPrivatePics.contains("${albumConfig?.album?.privateFolder}_$it")
            }
            if (!TextUtils.isEmpty(picked)) {
                val picId = candidates[candidates.indexOf(picked)]
                val url = "${albumConfig?.privateBaseUrl}/${albumConfig?.album?.privateFolder}/$picId.jpg"
                val folder = albumConfig?.album?.privateFolder ?: ""
                return RolePicData(url, privateFolder = folder, picId = picId, isPrivate = true)
            }
            if (sentPrivatePics.isNotEmpty()) {
                sentPrivatePics.clear()
                return pickPrivatePic()
            }
        }
        // All pictures are used: repeat a random one
        val list = ArrayList(usedPics!!)
        val picId = list[Random().nextInt(list.size)]
        val url = "${albumConfig?.privateBaseUrl}/${albumConfig?.album?.privateFolder}/$picId.jpg"
        val folder = albumConfig?.album?.privateFolder ?: ""
        return RolePicData(url, privateFolder = folder, picId = picId ?: "", isPrivate = true)
    }

    private fun saveMessage(message: Message, onSaved: () -> Unit = {}) {
        val adapter = chatAdapter
        if (adapter != null) {
            adapter.messages.add(message)
            adapter.notifyItemInserted(adapter.messages.size)
            scrollToBottom()
        }
        ChatRepository.getInstance().insertMessage(message) { id ->
            onSaved()
            updateConversation(message)
            if (message.isMine) {
                pendingMessage?.id = id
            }
        }
    }

    private fun unlockPic(roleId: String, picId: String, isPrivate: Boolean, isCommon: Boolean) {
        RewardedAdManager.getInstance().showAd(this) {
            when {
                isCommon -> App.getInstance().addUsedCommonPic(picId)
                isPrivate -> App.getInstance().addUsedPrivatePic(picId)
                else -> UnlockedPicStore.addUnlockedPic(roleId, picId)
            }
            chatAdapter?.notifyDataSetChanged()
        }
    }

    private fun onReplyHintClick() {
        if (binding.loadingIcon.visibility == View.VISIBLE) {
            return
        }
        if (!promptRechargeIfNeeded()) {
            val text = binding.replyHintText.text.toString()
            if (!TextUtils.isEmpty(text)) {
                App.getInstance().setShowGuide(false)
                val frequency = App.getInstance().adFrequency.value
                InterstitialAds.showAd(this, frequency ?: 0) { sendText(text, true) }
            }
        }
    }

    private fun pickRolePic(): RolePicData {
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
        if (ReviewState.isReviewing()) {
            val peer = chatPeer
            if (peer != null && peer.type == 2) {
                return
            }
        }
        autoPicCounter++
        val config = App.getInstance().config.value!!
        val min = config.minPicInterval
        val max = config.maxPicInterval
        val threshold = Random().nextInt(max - min + 1) + min
        if (autoPicCounter >= threshold) {
            autoPicCounter = 0
            sendAutoPic(pickRolePic())
        }
    }

    private fun onAskPhotoClick() {
        if (chatReady) {
            AnalyticsTracker.getInstance().logEvent(Strings.cipher("", ""))
            if (!promptRechargeIfNeeded()) {
                var text: String? = chatPeer?.greetings?.firstOrNull {
                    it.langCode == App.getInstance().language.value
                }?.photoText
                if (text == null) {
                    val fallback = chatPeer?.greetings?.firstOrNull { it.langCode == Strings.cipher("", "") }
                    text = if (fallback != null) fallback.photoText else ""
                }
                binding.askPhotoButton.isEnabled = false
                sendPicRequest(text, pickRolePic())
                binding.askPhotoButton.postDelayed({ binding.askPhotoButton.isEnabled = true }, 3000L)
            }
        }
    }

    private fun pickUnsentRolePic(peer: ChatPeer): RolePicData? {
        val unlocked = UnlockedPicStore.getUnlockedPics(peer.id.toString())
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
                return RolePicData(url, roleId, picId = picId)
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
        viewModel.sendRequest(text, roleId, recentHistory()) { response -> onReplyReceived(response) }
        pendingMessage = Message(
            isOutgoing = true,
            isDelivered = true,
            messageText = text,
            showText = text,
            timestamp = System.currentTimeMillis(),
            peerId = chatPeer?.id.toString()
        )
        binding.messageInput.setText("")
        pendingMessage?.let { saveMessage(it) }
    }

    private fun sendGreeting(greetingText: String?, replyText: String?) {
        saveMessage(
            Message(
                isOutgoing = true,
                isDelivered = false,
                messageText = greetingText,
                showText = greetingText,
                timestamp = System.currentTimeMillis(),
                peerId = chatPeer?.id.toString()
            )
        ) {
            saveMessage(
                Message(
                    isOutgoing = false,
                    isDelivered = true,
                    messageText = replyText,
                    showText = replyText,
                    timestamp = System.currentTimeMillis(),
                    peerId = chatPeer?.id.toString()
                )
            ) { maybeSendAutoPic() }
        }
        viewModel.setLoading(false)
        chatReady = true
    }

    // Returns true and offers a recharge when the user has no coins left
    private fun promptRechargeIfNeeded(): Boolean {
        val coins = App.getInstance().coins.value
        if ((coins ?: 0) <= 0) {
            val config = App.getInstance().config.value!!
            CountDialogFragment(config.rechargeCoins) { count -> onRechargeChosen(count) }
                .showDialog(this, Strings.cipher("", ""))
            return true
        }
        return false
    }

    private fun releasePlayer() {
        try {
            binding.root.removeCallbacks(null)
            val player = mediaPlayer
            if (player != null) {
                player.stop()
                player.setDisplay(null)
                player.reset()
                player.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaPlayer = null
        }
    }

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
                val config = App.getInstance().config.value
                val unlocked = config?.unlockedPrivatePics
                if (unlocked == null || !unlocked.contains(picId)) {
                    val previewUrl = url.split(Strings.cipher("", ""))[0]
                    PreviewImgAct.start(this, url, previewUrl, picId)
                    return
                }
            }
            if (isCommon) {
                val config = App.getInstance().config.value
                val unlocked = config?.unlockedCommonPics
                if (unlocked == null || !unlocked.contains(picId)) {
                    val previewUrl = url.split(Strings.cipher("", ""))[0]
                    PreviewImgAct.start(this, url, previewUrl, picId)
                    return
                }
            }
            if (!isPrivate && !isCommon) {
                val unlocked = peer.unlockedPics
                if (unlocked == null || !unlocked.contains(picId.split(Strings.cipher("", ""))[1])) {
                    val previewUrl = url.split(Strings.cipher("", ""))[0]
                    PreviewImgAct.start(this, url, previewUrl, picId)
                } else {
                    PreviewImgAct.start(this, url, picId = picId)
                }
            } else {
                PreviewImgAct.start(this, url, picId = picId)
            }
        } else {
            val config = App.getInstance().config.value
            if (config != null && config.isConfirmBeforeAd) {
                ConfirmDialogFragment { unlockPic(peer.id.toString(), picId, isPrivate, isCommon) }
                    .showDialog(this, Strings.cipher("", ""))
            } else {
                unlockPic(peer.id.toString(), picId, isPrivate, isCommon)
            }
        }
    }

    override fun loadData() {
        val peer = chatPeer
        if (peer != null) {
            ChatRepository.getInstance().loadMessages(peer.id, System.currentTimeMillis(), 100) { messages ->
                onMessagesLoaded(peer, messages)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        val config = App.getInstance().config.value
        if (config != null && config.isMenuEnabled) {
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
                updateSendEnabled(viewModel.loading.value)
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.sendButton.setOnClickListener { onSendClick() }
        binding.replyHintButton.setOnClickListener { onReplyHintClick() }
        binding.askPhotoButton.setOnClickListener { onAskPhotoClick() }
        binding.askPrivatePhotoButton.setOnClickListener { onAskPrivatePhotoClick() }
    }

    override fun onApplyInsets(insets: Insets) {
        binding.root.setPadding(0, insets.top, 0, 0)
    }

    override fun initObservers() {
        super.initObservers()
        registerCommonObservers()
        App.getInstance().coins.observe(this) { coins -> onCoinsChanged(coins) }
        viewModel.loading.observe(this) { loading -> onLoadingChanged(loading) }
        viewModel.replayLoading.observe(this) { loading -> onReplayLoadingChanged(loading) }
    }

    override fun initView() {
        val baseUrl = PrivateChatLauncher.baseUrl
        if (TextUtils.isEmpty(baseUrl)) {
            finish()
            return
        }
        imageBaseUrl = baseUrl
        val peer = PrivateChatLauncher.peer
        if (peer != null) {
            chatPeer = peer
            AnalyticsTracker.getInstance().logEventParams(
                Strings.cipher("", ""),
                hashMapOf(Strings.cipher("", "") to chatPeer!!.id)
            )
            loadBackground(peer)
            binding.nameText.text = peer.name
        }
        if (ReviewState.isReviewing()) {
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

    override fun onDestroy() {
        super.onDestroy()
        App.getInstance().adFrequency.removeObserver(getAdFrequencyObserver())
        App.getInstance().saveChatState()
        PrivateChatLauncher.clear()
        releasePlayer()
    }

    override fun inflateBinding(): ActivityPrivateChatBinding {
        return ActivityPrivateChatBinding.inflate(layoutInflater)
    }
}
