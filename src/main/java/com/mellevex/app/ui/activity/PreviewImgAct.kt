/*
 * Shows a full-screen preview of a remote picture or a looping video passed in through intent
 * extras, and lets the user save or share the picture. The companion's launch reads a click count
 * from the app view model and passes the interstitial ad call a callback that starts this activity
 * with both URLs and a tracking id. onPreCreate reads them back and picks video mode when the
 * video URL is non-empty, else picture mode. Video mode creates a MediaPlayer, prepares it once a
 * surface exists, and uses the prepared and surfaceReady flags plus a posted timeout to choose
 * between playback and the retry fallback. Save and share also go through the interstitial call,
 * then write the loaded bitmap to MediaStore.
 */
package com.mellevex.app.ui.activity

import app.ui.binding.PhotoViewerBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.BaseActivity
import ui.dimen.Strings
import ads.GuardedPage
import ui.dimen2.getScreenWidth
import analytics.AnalyticsTracker
import app.ads.InterstitialAds
import app.ads.ResourceIds
import app.dialog.SelectionSheetDialog
import androidx.core.graphics.Insets
import app.util.LogUtils
import app.util.ToastUtils

class PreviewImgAct : BaseActivity<PhotoViewerBinding>() {

    /**
     * Filled in onPreCreate; getStringExtra gives null for a missing extra, and TextUtils.isEmpty
     * treats null like empty.
     */
    private var imageUrl: String? = ""
    private var trackingId: String? = ""
    private var videoUrl: String? = ""
    /**
     * Set only when Glide delivers the picture; save and share hand it to MediaStore, so in video
     * mode it stays null.
     */
    private var bitmap: Bitmap? = null
    /**
     * Created in loadVideo and set back to null by releasePlayer; every use goes through ?. so
     * calls after release do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var surfaceReady = false // the current player has its surface and is prepared or preparing
    /**
     * True from the prepared listener until releasePlayer; it gates togglePlayback, surface taps
     * and the timeout.
     */
    private var prepared = false
    /**
     * Kept as one instance so the object posted in loadVideo is the same one removed in
     * onVideoPrepared, showFallback and releasePlayer.
     */
    private val loadTimeout = Runnable { onLoadTimeout() }


    companion object Launcher {

        /**
         * A null interstitialCount counts as 0. The active state is set to false before the ad
         * call, and onDestroy calls updateActiveState() again.
         */
        fun launch(
            activity: Activity,
            imageUrl: String? = "",
            videoUrl: String? = "",
            trackingId: String) {
            val viewModel = App.viewModel
            viewModel.updateActiveState(false)
            val clickCount = viewModel.interstitialCount.value ?: 0
            InterstitialAds.showInterstitialAd(activity, clickCount) {
                launchIntent(activity, videoUrl, imageUrl, trackingId)
            }
        }

        private fun launchIntent(
            activity: Activity,
            videoUrl: String?,
            imageUrl: String?,
            trackingId: String) {
            val intent = Intent(activity, PreviewImgAct::class.java).apply {
                // Each key here must match the one onPreCreate reads for the same value.
                putExtra(Strings.cipher("",""), videoUrl)
                putExtra(Strings.cipher("",""), imageUrl)
                putExtra(Strings.cipher("",""), trackingId)
            }
            activity.startActivity(intent)
        }
    }


    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }


    /**
     * Wired to the zoom view's swipe-down listener; closes the screen like back.
     */
    private fun onSwipeDown() {
        finish()
    }

    /**
     * Hides the loading indicator, cancels the timeout so it cannot release a working player,
     * sizes the surface, then calls togglePlayback, which finds prepared true and the player idle,
     * so it starts playback.
     */
    private fun onVideoPrepared(player: MediaPlayer) {
        prepared = true
        binding.loadingImage.clearAnimation()
        binding.loadingImage.visibility = View.GONE
        binding.captionText.visibility = View.GONE
        binding.root.removeCallbacks(loadTimeout)
        adjustSurfaceSize(player.videoWidth, player.videoHeight)
        togglePlayback()
    }


    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call a completion
     * listener.
     */
    private fun onVideoError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        releasePlayer()
        showFallback()
        return true
    }


    /**
     * Posted 20 seconds after loadVideo; the prepared check also covers a run that was not removed
     * in time.
     */
    private fun onLoadTimeout() {
        if (!prepared) {
            releasePlayer()
            showFallback()
        }
    }


    // Retries loading the picture or the video after a failure.
    private fun onRetryClicked(view: View) {
        binding.retryButton.visibility = View.GONE
        // Same choice as onPreCreate: a null or empty video URL means picture mode.
        if (TextUtils.isEmpty(videoUrl)) {
            loadPicture(imageUrl)
        } else {
            // setupSurface and loadVideo build a fresh player, so the flag is cleared to mark it
            // as not yet attached.
            surfaceReady = false
            setupSurface()
            loadVideo(videoUrl)
            // An existing surface does not fire surfaceCreated again for the new player, so this
            // block attaches the display and starts preparation itself; setting the flag first
            // makes a later surfaceCreated only attach the display.
            if (!surfaceReady) {
                surfaceReady = true
                mediaPlayer?.setDisplay(binding.surfaceView.holder)
                if (!prepared) {
                    try {
                        // prepareAsync throws IllegalStateException when the player state does not
                        // allow it; that case shows the retry fallback.
                        mediaPlayer?.prepareAsync()
                    } catch (e: IllegalStateException) {
                        showFallback()
                    }
                }
            }
        }
    }


    private fun saveImage() {
        // insertImage returns the new content URI as a string, or null on failure; only success
        // shows the toast. The title is the current time in milliseconds.
        if (MediaStore.Images.Media.insertImage(contentResolver, bitmap, System.currentTimeMillis().toString(), null) != null)
            ToastUtils.showRes(R.string.save_success)
    }

    private fun shareImage() {
        // Same insert as saveImage, so every share also adds a copy to the gallery; a null result
        // ends the share with no message.
        val path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, System.currentTimeMillis().toString(), null) ?: return
        val shareIntent = Intent().apply {
            setAction(Strings.cipher("",""))
            setType(Strings.cipher("",""))
            putExtra(Strings.cipher("",""), Uri.parse(path))
        }
        startActivity(Intent.createChooser(shareIntent, ""))
    }

    /**
     * Returning true consumes the long press, so the zoom view's click listener, which closes the
     * screen, does not also fire.
     */
    private fun onImageLongClicked(view: View): Boolean {
        SelectionSheetDialog().showNow(supportFragmentManager, Strings.cipher("",""))
        return true
    }

    /**
     * Logs the tracking id, then repeats launch's steps (active state off, click count defaulting
     * to 0) and passes saveImage as the ad call's callback.
     */
    private fun onSaveClicked(view: View) {
        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher("",""),
            mapOf(Strings.cipher("","") to trackingId))
        val viewModel = App.viewModel
        viewModel.updateActiveState(false)
        val clickCount = viewModel.interstitialCount.value ?: 0
        InterstitialAds.showInterstitialAd(this, clickCount) {
            saveImage()
        }
    }

    /**
     * Same flow as onSaveClicked, ending in shareImage.
     */
    private fun onShareClicked(view: View) {
        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher("",""),
            mapOf(Strings.cipher("","") to trackingId))
        val viewModel = App.viewModel
        viewModel.updateActiveState(false)
        val clickCount = viewModel.interstitialCount.value ?: 0
        InterstitialAds.showInterstitialAd(this, clickCount) {
            shareImage()
        }
    }

    private fun onMoreClicked(view: View) {
        SelectionSheetDialog().showNow(supportFragmentManager, Strings.cipher("",""))
    }

    /**
     * togglePlayback does nothing before preparation; the button is hidden only if the player is
     * playing afterward.
     */
    private fun onPlayPauseClicked(view: View) {
        togglePlayback()
        mediaPlayer?.takeIf { it.isPlaying }?.let {
            binding.playPauseButton.visibility = View.GONE
        }
    }

    /**
     * A tap pauses a playing video and shows the button; taps while paused or before preparation
     * do nothing, so resuming goes through the button.
     */
    private fun onSurfaceClicked(view: View) {
        if (!prepared) return
        mediaPlayer?.takeIf { it.isPlaying }?.let {
            mediaPlayer?.pause()
            binding.playPauseButton.visibility = View.VISIBLE
            binding.playPauseButton.isSelected = true
        }
    }

    override fun createBinding() = PhotoViewerBinding.inflate(layoutInflater)

    override fun onInitData() {
        super.onInitData()
        val main = App.viewModel.mainConfig.value
        // The more button appears only when the flag is exactly true; a null config hides it.
        if (main?.tagReportShow == true) {
            binding.moreButton.visibility = View.VISIBLE
            binding.moreButton.setOnClickListener { onMoreClicked(it) }
        } else {
            binding.moreButton.visibility = View.GONE
        }
        binding.zoomImageView.setOnSwipeDownListener { onSwipeDown() }
        // A plain tap on the picture closes the screen, like the back button.
        binding.zoomImageView.setOnClickListener { onBackClicked(it) }
        binding.zoomImageView.setOnLongClickListener { onImageLongClicked(it) }
        binding.backButton.setOnClickListener { onCloseClicked(it) }
        binding.saveButton.setOnClickListener { onSaveClicked(it) }
        binding.shareButton.setOnClickListener { onShareClicked(it) }
        binding.playPauseButton.setOnClickListener { onPlayPauseClicked(it) }
        binding.surfaceView.setOnClickListener { onSurfaceClicked(it) }
        binding.retryButton.setOnClickListener { onRetryClicked(it) }
    }
    /**
     * Top and bottom insets become root padding; left and right insets are ignored.
     */
    override fun applyTopInset(insets: Insets) {
        binding.root.setPadding(0, insets.top, 0, insets.bottom)
    }

    /**
     * Runs on every resume, before showAd, so the ad page gets this layout's container again.
     */
    fun prepareAdContainer() {
        val container = binding.root.findViewById<ViewGroup>(
            ResourceIds.getViewId(this, Strings.cipher("","")))
        GuardedPage.instance.setContainer(container)
    }

    override fun startAdTimer() {
        super.startAdTimer()
        observeAppState()
    }

    override fun onPreCreate() {
        // Read before anything loads; the loaders below depend on these fields.
        imageUrl = intent.getStringExtra(Strings.cipher("",""))
        trackingId = intent.getStringExtra(Strings.cipher("",""))
        videoUrl = intent.getStringExtra(Strings.cipher("",""))
        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher("",""),
            mapOf(Strings.cipher("","") to
                trackingId
            ))
        if (TextUtils.isEmpty(videoUrl)) {
            loadPicture(imageUrl)
        } else {
            // In video mode the picture never loads, so the bitmap used by save and share stays
            // null.
            binding.zoomImageView.visibility = View.GONE
            binding.surfaceView.visibility = View.VISIBLE
            setupSurface()
            loadVideo(videoUrl)
        }
    }

    private fun loadPicture(imageUrl: String?) {
        LogUtils.i(tag, "load pic url: $imageUrl")
        binding.loadingImage.setImageResource(R.drawable.ic_loading)
        binding.loadingImage.visibility = View.VISIBLE
        binding.captionText.visibility = View.VISIBLE
        val thumb = binding.loadingImage
        startLoading(thumb)
        Glide.with(this).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.retryButton.visibility = View.VISIBLE
                binding.captionText.visibility = View.GONE
                thumb.clearAnimation()
                thumb.setImageResource(R.drawable.ic_load_failed)
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?) {
                thumb.clearAnimation()
                thumb.visibility = View.GONE
                binding.captionText.visibility = View.GONE
                bitmap = resource
                // Height follows the screen width at the bitmap's aspect ratio: a 1080-wide screen
                // and an 800×600 bitmap give 1080 * 600 / 800 = 810. Integer math multiplies
                // first, then divides.
                binding.zoomImageView.layoutParams.height = this@PreviewImgAct.getScreenWidth() *
                    resource.height / resource.width
                binding.zoomImageView.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun loadVideo(videoUrl: String?) {
        LogUtils.i(tag, "load video videoUrl: $videoUrl")
        binding.loadingImage.setImageResource(R.drawable.ic_loading)
        binding.loadingImage.visibility = View.VISIBLE
        binding.captionText.visibility = View.VISIBLE
        val thumb = binding.loadingImage
        startLoading(thumb)
        mediaPlayer = MediaPlayer()
        // Looping restarts the video at its end; the prepared listener fires once preparation,
        // started in surfaceCreated or onRetryClicked, completes.
        mediaPlayer?.isLooping = true
        mediaPlayer?.setOnPreparedListener { player -> onVideoPrepared(player) }
        mediaPlayer?.setOnErrorListener { p, w, e -> onVideoError(p, w, e) }
        // Only sets the source; preparation waits for a surface.
        mediaPlayer?.setDataSource(videoUrl)
        // Give up when the video is not prepared within 20 seconds.
        binding.root.postDelayed(loadTimeout, 20_000L)
    }

    private fun togglePlayback() {
        // Nothing happens without a player or before preparation; the button is selected after
        // start and cleared after pause.
        mediaPlayer?.takeIf { prepared }?.let {
            if (it.isPlaying) {
                mediaPlayer?.pause()
                binding.playPauseButton.isSelected = false
            } else {
                mediaPlayer?.start()
                binding.playPauseButton.isSelected = true
            }
        }
    }

    private fun showFallback() {
        // Shared by the error listener, the timeout and a failed retry; removing the timeout stops
        // it from running again after the failure is shown.
        binding.root.removeCallbacks(loadTimeout)
        binding.retryButton.visibility = View.VISIBLE
        binding.captionText.visibility = View.GONE
        binding.loadingImage.clearAnimation()
        binding.loadingImage.setImageResource(R.drawable.ic_load_failed)
    }

    /**
     * The surface may be created after this call, so preparation is tied to surfaceCreated, not to
     * loadVideo.
     */
    private fun setupSurface() {
        binding.surfaceView.setZOrderOnTop(false)
        binding.surfaceView.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                mediaPlayer?.setDisplay(holder)
                // A surface made again (the screen left and shown again) only gets the display: prepareAsync on a
                // player that is preparing or prepared throws.
                if (!surfaceReady) mediaPlayer?.prepareAsync()
                surfaceReady = true
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
    }


    // Scales the surface so the video fills its parent, keeping the aspect ratio.
    private fun adjustSurfaceSize(videoWidth: Int, videoHeight: Int) {
        // Unknown or zero dimensions leave the layout unchanged and avoid dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0) return
        val surfaceView = binding.surfaceView
        val parent = surfaceView.parent as ViewGroup?
        val parentW = parent?.width ?: resources.displayMetrics.widthPixels
        val parentH = parent?.height ?: resources.displayMetrics.heightPixels
        val videoRatio = videoWidth.toFloat() / videoHeight
        val screenRatio = parentW.toFloat() / parentH
        val targetW: Int
        val targetH: Int
        // The video covers the parent and overflows one side. A 1920×1080 video in a 1080×1920
        // parent has ratio 1.78, not below 0.56, so height is 1920 and width is 1920 * 1.78 ≈
        // 3413.
        if (videoRatio < screenRatio) {
            targetW = parentW
            targetH = (parentW / videoRatio).toInt()
        } else {
            targetH = parentH
            targetW = (parentH * videoRatio).toInt()
        }
        val params = surfaceView.layoutParams
        params.width = targetW
        params.height = targetH
        surfaceView.layoutParams = params
        // Sets the surface buffer to the same size as the view.
        surfaceView.holder.setFixedSize(targetW, targetH)
    }

    /**
     * stop throws in states that do not allow stopping, so runCatching lets reset and release
     * still run. Any other exception is printed, and finally always clears the field and the
     * prepared flag; surfaceReady is left as it is.
     */
    private fun releasePlayer() {
        try {
            binding.root.removeCallbacks(loadTimeout)
            mediaPlayer?.apply {
                runCatching { stop() }
                setDisplay(null)
                reset()
                release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaPlayer = null
            prepared = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer, restores the active state that launch, save and share turned off,
        // then frees the player.
        App.viewModel.interstitialCount.removeObserver(eventObserver)
        App.viewModel.updateActiveState()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // The ad is closed on every pause and shown again in onResume.
        GuardedPage.instance.closeAd()
    }

    override fun onResume() {
        super.onResume()
        prepareAdContainer()
        GuardedPage.instance.showAd(null)
    }
}
