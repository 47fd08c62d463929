/*
 * Shows a character's detail page: a header with title, subtitle and thumbnail, a grid of images,
 * and a background that is either a looping video or a blurred cover image. All data comes from
 * the peer and base URL held in PersonDetailNavigator, which onPreCreate reads first and which
 * must be set before the page opens. Locked images and the locked chat are opened by a rewarded
 * ad; on reward the unlocked keys go to RoleCache or the view model, and the grid or chat label is
 * refreshed. Video setup waits for layout and a further delay, and ad container setup waits longer
 * still. The player is rebuilt on error and released in onDestroy.
 */
package com.mellevex.app.ui.activity

import ui.dimen.Strings
import ads.AdEventCallback
import ads.GuardedPage
import ads.RewardedAdManager
import analytics.AnalyticsTracker
import app.config.ImageItem as ChatPeer
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.BaseActivity
import app.ui.binding.VideoPageBinding
import androidx.core.graphics.Insets
import app.conversation.adapter.ImageGridAdapter
import app.ads.ImageLoader
import app.ads.PersonDetailNavigator
import app.ads.PrivateChatLauncher
import app.ads.ResourceIds
import app.ads.RoleCache
import app.dialog.ConfirmDialogFragment
import app.dialog.SelectionSheetDialog

// 人物详情
class PersonDetailAct : BaseActivity<VideoPageBinding>() {
    /**
     * Built in bindAdapter; its loadedKeys decide which grid images count as unlocked, so every
     * reward path reloads them from RoleCache and redraws.
     */
    private var adapter: ImageGridAdapter? = null
    /**
     * Set from the pending peer in bindHeader; its string form keys both the RoleCache image set
     * and the stored chat-unlock set.
     */
    private var personId = 0
    private var mediaPlayer: MediaPlayer? = null //媒体播放
    private var unprepared = false // the player has its data source and still waits for prepareAsync

    // 延迟准备广告容器
    private fun scheduleAdContainer() {
        // Runs 800 ms after the layout callback, so the container lookup happens on a laid-out
        // view tree and after the 300 ms video delay in loadContent.
        binding.root.postDelayed({
            prepareAdContainer()
            GuardedPage.instance.showAd(null)
        }, 800)
    }

    // Video prepared: size surface and start playback
    private fun onVideoPrepared(mp: MediaPlayer) {

        // Sizes the surface from the real video dimensions before playback starts, so the first
        // frame already fills the screen.
        adjustVideoSize(mp.videoWidth, mp.videoHeight)

        // The player may have been released and set to null before this callback fires.
        if (mediaPlayer != null) {
            mediaPlayer!!.start()
        }
    }

    // Layout ready: load content and schedule preparing ad container
    private fun onLayoutReady() {

        loadContent()

        scheduleAdContainer()
    }

    /**
     * The video URL is baseUrl/folder/id, the same prefix used for the thumbnail and cover image.
     */
    private fun playBackgroundVideo(baseUrl: String?, peer: ChatPeer) {
        setupSurface()
        loadVideo(baseUrl + "/" + peer.folder + "/" + peer.id)
        // The surface may already exist by now, and then its callback does not fire again
        if (binding.surfaceView.holder.surface.isValid) {
            mediaPlayer!!.setDisplay(binding.surfaceView.holder)
            prepareVideo()
        }
    }

    /**
     * The more button appears only when the main config is loaded and has tagReportShow set; the
     * title, thumbnail and chat lock state need a pending peer.
     */
    private fun bindHeader(baseUrl: String) {
        val mainConfigRes =
            App.viewModel.mainConfig.value
        if (mainConfigRes != null && mainConfigRes.tagReportShow) {
            binding.moreButton.visibility = View.VISIBLE
            binding.moreButton.setOnClickListener { v: View? -> showSelectionSheet() }
        } else {
            binding.moreButton.visibility = View.GONE
        }

        binding.titleText.text = resources.getString(R.string.person_detail_title)

        val peer = PersonDetailNavigator.pendingPeer
        if (peer != null) {
            personId = peer.id
            AnalyticsTracker.getInstance().trackWithMap(
                Strings.cipher(
                    "",
                    ""
                ),
                mapOf(Strings.cipher("", "") to personId)
            )
            ImageLoader.loadImage(
                binding.thumbView,
                baseUrl + "/" + peer.folder + "/" + peer.id + "_0.png"
            )
            binding.peerTitleText.text = peer.title
            binding.subtitleText.text = peer.subtitle
            // Chat counts as unlocked when the view model's stored set contains the peer id as a
            // string; a null set shows the lock.
            binding.chatLockedText.visibility =
                if (App.viewModel.setData.getValue()
                        ?.contains(peer.id.toString()) == true
                ) View.GONE else View.VISIBLE
        }
        scaleAnimation(binding.topContainer)
    }

    // 准备广告容器
    fun prepareAdContainer() {
        // The ad container's view id is resolved at runtime by name through ResourceIds, not from
        // the generated R class.
        val adContainer = binding.root.findViewById<ViewGroup>(
            ResourceIds.getViewId(
                this@PersonDetailAct,
                Strings.cipher("", "")
            )
        )
        GuardedPage.instance.setContainer(adContainer)
    }

    /**
     * On reward, the image key is merged into the unlocked set for this person, and the adapter
     * reloads that set so the image shows as unlocked at once.
     */
    private fun showRewardAd(key: String) {
        RewardedAdManager.getInstance().showAd(this, object : AdEventCallback {
            override fun onAdRewarded() {
                RoleCache.mergeRoleIds(personId.toString(), hashSetOf(key))
                if (adapter != null) {
                    adapter!!.loadedKeys = RoleCache.loadRoleIds(personId.toString())
                }
                adapter?.notifyDataSetChanged()
                AnalyticsTracker.getInstance().trackWithMap(
                    Strings.cipher(
                        "",
                        ""
                    ),
                    mapOf(Strings.cipher("", "") to key)
                )
            }
        })
    }

    /**
     * Replaces the failed player with a new one on the same path and prepares it on the current
     * surface; returning true marks the error as handled, so MediaPlayer does not go on to call a
     * completion listener.
     */
    private fun onVideoError(path: String): Boolean {
        releasePlayer()
        loadVideo(path)
        mediaPlayer!!.setDisplay(binding.surfaceView.holder)
        prepareVideo()
        return true
    }

    // A player is prepared once, and only with its data source: a surface made again (the page left and shown again)
    // or a path that could not be set leaves it as it is, since prepareAsync would throw.
    private fun prepareVideo() {
        if (!unprepared) return
        unprepared = false
        mediaPlayer!!.prepareAsync()
    }

    private fun loadVideo(path: String) {
        // Each call makes a new player and stores it in the field; looping keeps the background
        // video playing without end.
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.isLooping = true
        mediaPlayer!!.setOnPreparedListener { mp: MediaPlayer -> onVideoPrepared(mp) }
        mediaPlayer!!.setOnErrorListener { mp: MediaPlayer?, what: Int, extra: Int ->
            onVideoError(
                path
            )
        }

        try {
            mediaPlayer!!.setDataSource(path)
            // Set only after setDataSource succeeds, so prepareVideo skips a player whose path
            // failed.
            unprepared = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loaded images open the preview. When the second segment of the key is in peer.langs, only
     * the tracking id is passed; otherwise the first segment of the source is passed as well.
     * Locked images go through a rewarded ad, with a confirm dialog first when photoViewControl is
     * on.
     */
    private fun openImage(peer: ChatPeer, src: String, key: String, loaded: Boolean) {
        if (loaded) {
            val photos = peer.langs
            if (photos != null && photos.contains(
                    key.split(
                        Strings.cipher("", "")
                    )[1]
                )
            ) {
                PreviewImgAct.launch(this, src, trackingId = key)
            } else {
                PreviewImgAct
                    .launch(this, src, src.split(Strings.cipher("", ""))[0], key)
            }
        } else {
            val mainConfigRes =
                App.viewModel.mainConfig.value
            if (mainConfigRes != null && mainConfigRes.photoViewControl) {
                ConfirmDialogFragment { showRewardAd(key) }
                    .showDialogSafely(this, Strings.cipher("", ""))
            } else {
                //默认必显示广告
                showRewardAd(key)
            }
        }
    }

    // Scale the surface to cover its parent while keeping the video's aspect ratio
    private fun adjustVideoSize(videoWidth: Int, videoHeight: Int) {
        // Zero sizes can arrive before the video track is known; the return avoids dividing by
        // zero and leaves the layout as it is.
        if (videoWidth <= 0 || videoHeight <= 0) return

        val surfaceView = binding.surfaceView
        val parent = surfaceView.parent as ViewGroup?
        val surfaceWidth = if (parent != null) parent.width else resources.displayMetrics.widthPixels
        val surfaceHeight =
            if (parent != null) parent.height else resources.displayMetrics.heightPixels

        val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()
        val surfaceRatio = surfaceWidth.toFloat() / surfaceHeight.toFloat()

        val newWidth: Int
        val newHeight: Int

        // Cover scaling: a 1920x1080 video (ratio 1.78) on a 1080x2340 parent (ratio 0.46) takes
        // the else branch, giving a height of 2340 and a width of about 4160, so the sides
        // overflow. A 1080x1920 video on a 1080x1080 parent gives a width of 1080 and a height of
        // 1920.
        if (videoRatio < surfaceRatio) {
            newWidth = surfaceWidth
            newHeight = (surfaceWidth / videoRatio).toInt()
        } else {
            newWidth = (surfaceHeight * videoRatio).toInt()
            newHeight = surfaceHeight
        }

        val lp = surfaceView.layoutParams
        lp.width = newWidth
        lp.height = newHeight
        surfaceView.setLayoutParams(lp)

        // Keeps the surface buffer size the same as the new layout size.
        surfaceView.holder.setFixedSize(newWidth, newHeight)
    }

    /**
     * The lock label's visibility doubles as the unlock state: when it is visible, a rewarded ad
     * is needed, with a confirm dialog first if photoViewControl is on.
     */
    private fun onChatClicked(view: View) {
        if (binding.chatLockedText.visibility == View.VISIBLE) {
            //广告
            val mainConfigRes =
                App.viewModel.mainConfig.value
            if (mainConfigRes != null && mainConfigRes.photoViewControl) {
                ConfirmDialogFragment { unlockChatByAd() }
                    .showDialogSafely(this, Strings.cipher("", ""))
            } else {
                unlockChatByAd()
            }
        } else {
            // Relies on the pending base URL and peer still being set, as checked in onPreCreate.
            PrivateChatLauncher
                .openPrivateChat(
                    this@PersonDetailAct,
                    PersonDetailNavigator.pendingBaseUrl!!,
                    PersonDetailNavigator.pendingPeer!!
                )
        }
    }

    private fun unlockChatByAd() {
        RewardedAdManager.getInstance().showAd(this, object : AdEventCallback {
            override fun onAdRewarded() {
                // Saves the unlock in the view model and hides the label, so later taps open the
                // chat directly.
                App.viewModel.addToStoredSet(personId.toString())
                binding.chatLockedText.visibility = View.GONE
                PrivateChatLauncher
                    .openPrivateChat(
                        this@PersonDetailAct,
                        PersonDetailNavigator.pendingBaseUrl!!,
                        PersonDetailNavigator.pendingPeer!!
                    )
            }
        })
    }

    /**
     * Fed by the imagesUnlocked observer. Setting the flag back to false uses up the signal; the
     * observer then fires again with false, which changes nothing.
     */
    private fun onRewardGranted(added: Boolean) {
        if (added) {
            App.viewModel.setImagesUnlocked(false)
            adapter?.loadedKeys = RoleCache.loadRoleIds(personId.toString())
            adapter?.notifyDataSetChanged()
        }
    }

    private fun setupSurface() {
        // Keeps the surface below the window, so the header and grid draw over the video.
        binding.surfaceView.setZOrderOnTop(false)
        binding.surfaceView.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        // Registered before a player exists; each new surface attaches the current player and
        // prepares it if it is still unprepared.
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (mediaPlayer != null) {
                    mediaPlayer!!.setDisplay(holder)
                    prepareVideo()
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

    /**
     * stop is wrapped on its own because it throws in states such as idle or error, and reset and
     * release must still run; the finally block always clears the field.
     */
    private fun releasePlayer() {
        try {
            if (mediaPlayer != null) {
                runCatching { mediaPlayer!!.stop() }
                mediaPlayer!!.setDisplay(null)
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaPlayer = null
        }
    }

    private fun showSelectionSheet() {
        SelectionSheetDialog().showNow(supportFragmentManager, Strings.cipher("", ""))
    }

    private fun loadContent() {
        val baseUrl = PersonDetailNavigator.pendingBaseUrl ?: return
        val peer = PersonDetailNavigator.pendingPeer ?: return
        val mainConfigRes =
            App.viewModel.mainConfig.value
        // With roleBgVideo on, the cover is hidden and the video starts 300 ms later; otherwise a
        // blurred baseUrl/folder/id_bg.jpg image is the background.
        if (mainConfigRes != null && mainConfigRes.roleBgVideo) {
            binding.coverView.visibility = View.GONE
            binding.surfaceView.visibility = View.VISIBLE
            binding.root.postDelayed({ playBackgroundVideo(baseUrl, peer) }, 300)
        } else {
            //加载封面位背景
            ImageLoader.loadImage(
                binding.coverView,
                baseUrl + "/" + peer.folder + "/" + peer.id + "_bg.jpg", blur = true
            )
        }
    }

    private fun bindAdapter() {
        val baseUrl = PersonDetailNavigator.pendingBaseUrl ?: return
        val peer = PersonDetailNavigator.pendingPeer
        if (peer != null) {
            adapter =
                ImageGridAdapter(this@PersonDetailAct, baseUrl, peer) { src: String, key: String, loaded: Boolean ->
                    openImage(
                        peer,
                        src,
                        key,
                        loaded
                    )
                }
            // Seeds the unlocked keys from RoleCache before the adapter is attached, so the first
            // draw shows the right lock state.
            adapter!!.loadedKeys = RoleCache.loadRoleIds(peer.id.toString())
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after super.onDestroy, then detaches the observer registered outside
        // this class.
        releasePlayer()
        App.viewModel.interstitialCount
            .removeObserver(eventObserver)
        App.viewModel.updateActiveState()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun startAdTimer() {
        super.startAdTimer()
        // Registers the imagesUnlocked observer together with the app-state observer; it is tied
        // to this activity's lifecycle.
        observeAppState()
        App.viewModel.imagesUnlocked
            .observe(this, Observer { added: Boolean ->
                this.onRewardGranted(
                    added
                )
            })
    }

    override fun onPause() {
        super.onPause()
        // Closes any ad shown in the guarded container when the page leaves the foreground.
        GuardedPage.instance.closeAd()
    }

    override fun createBinding(): VideoPageBinding {
        return VideoPageBinding.inflate(layoutInflater)
    }

    override fun onPreCreate() {
        val baseUrl = PersonDetailNavigator.pendingBaseUrl
        // Without a base URL, no image or video path can be built, so the page closes before
        // binding.
        if (TextUtils.isEmpty(baseUrl)) {
            finish()
            return
        }
        // Binding order: bindHeader sets personId first, then the grid is built, then content
        // loads after the first layout pass.
        bindHeader(baseUrl!!)

        bindAdapter()

        // Wait for layout to get size, then init Surface/MediaPlayer and schedule ad prep
        binding.root.post { onLayoutReady() }
    }

    override fun onInitData() {
        super.onInitData()

        binding.backButton.setOnClickListener { view: View -> finish() }

        // Info click handling: show an ad or open private chat if already saved
        binding.topContainer.setOnClickListener { view: View -> onChatClicked(view) }
    }

    override fun applyTopInset(insets: Insets) {
        binding.root.setPadding(0, 0, 0, insets.top)
    }

    override fun initImmersionBar() {
        // Makes the status bar transparent and moves the back button below it.
        ImmersionBar.with(this).transparentStatusBar()
            .navigationBarDarkIcon(false)
            .titleBarMarginTop(binding.backButton)
            .init()
    }
}
