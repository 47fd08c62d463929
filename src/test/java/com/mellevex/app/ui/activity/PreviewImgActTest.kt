/*
 * Tests PreviewImgAct's choice between a still picture and a video, its playback and retry, a
 * surface that is created again, and the save and share actions when there is no picture. open
 * puts a single string extra under the key from Strings.cipher, or no extra at all, then creates
 * the screen, makes it visible and hands it to the OpenScreens rule. Playback is driven by
 * ShadowMediaPlayer preparation delays and by advancing the main looper's clock. The durations in
 * each test decide which timeout or callback falls first.
 */
package com.mellevex.app.ui.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import com.mellevex.app.OpenScreens
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import ui.dimen.Strings

/**
 * The full-screen preview, started from the intent PreviewImgAct.launch builds (behind an interstitial that passes
 * straight on while no page has closed). Its three extra keys are hidden and so the same: the picture, the video and
 * the id arrive as one value, which is why the order of launch's arguments can't be seen at run time. onResume stops
 * at a hidden number (GuardedPage: every ad object parses AdEventTracker.multiplier, BigDecimal(hidden "")), so the
 * screen is created and shown, not resumed.
 */
@RunWith(RobolectricTestRunner::class)
class PreviewImgActTest {
    /**
     * A getter, so each use takes the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val video = "http://s/f/7_1"

    @get:Rule
    val screens = OpenScreens()

    private fun open(extra: String?): PreviewImgAct {
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewImgAct::class.java)
        // With null the intent carries no extra, which is how the picture-only case is opened.
        if (extra != null) intent.putExtra(Strings.cipher("", ""), extra)
        return Robolectric.buildActivity(PreviewImgAct::class.java, intent).create().visible().also { screens.add(it) }.get()
    }

    @Test
    fun showsThePictureWithoutAVideoAndTheVideoWhenThereIsOne() {
        // Without an extra there is no video, so the zoomable picture shows and a tap on it closes
        // the screen.
        val picture = open(null)
        assertEquals(View.VISIBLE, picture.binding.zoomImageView.visibility)
        picture.binding.zoomImageView.performClick()
        assertTrue(picture.isFinishing)

        // Preparation takes 500 ms, so the one-second idle after surfaceCreated leaves the player
        // prepared and playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(10_000, 500))
        val player = open(video)
        assertEquals(View.GONE, player.binding.zoomImageView.visibility)
        assertEquals(View.VISIBLE, player.binding.surfaceView.visibility)
        val holder = shadowOf(player.binding.surfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        looper.idleFor(Duration.ofSeconds(1))
        // A selected play/pause button and a hidden loading image mean playback has started.
        assertTrue(player.binding.playPauseButton.isSelected)
        assertEquals(View.GONE, player.binding.loadingImage.visibility)
    }

    @Test
    fun aRetryAfterAVideoErrorIsNotCutShortByTheFirstTimeout() {
        // The error comes at 5 s and the retry's player needs 17 s, so it is prepared at 22 s,
        // inside the 20-second idle that ends at 25 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(10_000, 17_000))
        val players = ArrayList<ShadowMediaPlayer>()
        // Every player made is recorded, so players.last() is the first attempt's player when the
        // error is fired.
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer -> players.add(shadow) }
        val preview = open(video)
        looper.idleFor(Duration.ofSeconds(5))
        // invokeErrorListener calls the player's OnErrorListener as a failed playback would, which
        // shows the retry button.
        players.last().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        assertEquals(View.VISIBLE, preview.binding.retryButton.visibility)
        preview.binding.retryButton.performClick()
        // The first attempt's 20-second timeout would fall at 20 s, before the retry is prepared at 22 s.
        looper.idleFor(Duration.ofSeconds(20))
        // The hidden retry button and the playing state show that the first attempt's timeout did
        // not cut the retry short.
        assertEquals(View.GONE, preview.binding.retryButton.visibility)
        assertTrue(preview.binding.playPauseButton.isSelected)
    }

    @Test
    fun aSurfaceMadeAgainDoesNotPrepareThePlayerAgain() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(10_000, 500))
        // prepareAsync out of turn throws, as on a device.
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer ->
            shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        }
        val player = open(video)
        val holder = shadowOf(player.binding.surfaceView).fakeSurfaceHolder
        // The screen left and shown again while the video prepares, and once it plays.
        repeat(2) { holder.callbacks.forEach { it.surfaceCreated(holder) } }
        looper.idleFor(Duration.ofSeconds(1))
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // Under EMULATE a second prepareAsync would throw, so reaching the playing state shows the
        // screen prepared once across three surface creations.
        assertTrue(player.binding.playPauseButton.isSelected)
    }

    @Test
    fun withoutAPictureNothingIsSavedOrShared() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(10_000, 500))
        // Opened with only a video, so the screen has no picture to save or share.
        val preview = open(video)
        // What the interstitial's callbacks run after a tap on save or share.
        for (name in listOf("saveImage", "shareImage")) {
            // saveImage and shareImage take no arguments and are private, so reflection calls them
            // as the interstitial's callbacks would.
            PreviewImgAct::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(preview)
        }
        looper.idle()
        // No toast and no started activity show that neither action did anything.
        assertEquals(0, ShadowToast.shownToastCount())
        assertNull(shadowOf(preview).nextStartedActivity)
    }
}
