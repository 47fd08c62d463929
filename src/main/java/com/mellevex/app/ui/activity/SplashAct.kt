/*
 * Runs a splash screen that waits for three config responses, an optional app-open ad and a timed
 * progress caption, then opens either the main screen or a language guide. Observers registered in
 * startAdTimer record each response, set the ad flag and set the countdown length. A main-thread
 * handler ticks every 100 ms and drives the percentage text. Both the tick loop and the observers
 * lead to goToNextScreen, which navigates only once all three responses are in, no validity block
 * is set and the activity is not finishing. A failed validity check or an exit message shows a
 * dialog instead.
 */
package com.mellevex.app.ui.activity

import ui.dimen.Strings
import app.config.AdModels.MainConfigRes
import app.config.JsonConfig
import app.config.LangInfo
import app.config.CheckValidResponse
import app.config.FirstConfigRes
import app.ui.binding.ScrollingCardBinding
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.BaseActivity
import com.mellevex.app.base.MainActivity
import com.mellevex.app.ui.widget.VerticalScrollingImageView
import ads.AdEventCallback
import ads.AppOpenAdManager
import app.dialog.ExitAppDialog
import app.ads.GuideLauncher
import app.ads.RoleCache
import java.util.ArrayList
import java.util.Locale

class SplashAct : BaseActivity<ScrollingCardBinding>() {
    /**
     * Taken from the server's splash-ad switch and cleared when the ad closes or fails; while
     * true, checkReady defers to the countdown.
     */
    private var showAd = false
    /**
     * Once set by onCheckValid, goToNextScreen refuses to navigate for the rest of this activity's
     * life.
     */
    private var blocked = false
    /**
     * Holds response classes rather than a count, so a LiveData redelivering the same type is not
     * counted twice; three distinct classes are needed.
     */
    private val loaded = HashSet<Class<*>>()
    private val loadedCount get() = loaded.size
    private var progress = 0
    /**
     * Total ticks for the whole bar; 0 means no countdown has been set yet, and ticking then stops
     * after the loading phase.
     */
    private var targetSteps = 0
    private var loadingSteps: Int = 20
    private val progressHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Ticks every 100 ms: the first half of the bar follows the loading steps, the rest the ad countdown
        override fun handleMessage(msg: Message) {
            // Example: at progress 10 of 20 the caption reads 50*10/20 = 25%.
            val loadingTotal = loadingSteps
            if (progress < loadingTotal) {
                progress++
                binding.captionText.text = (50 * progress / loadingTotal).toString() + "%"
                scheduleProgress()
                return
            }
            // Progress keeps counting from 20, so a targetSteps of 10 finishes on the very next
            // tick. With 50 steps, progress 30 shows (49/50*30).toInt()+50 = 79%.
            if (targetSteps != 0) {
                progress++
                val targetTotal = targetSteps
                if (progress < targetTotal) {
                    binding.captionText.text = ((49f / targetTotal.toFloat() * progress.toFloat()).toInt() + 50).toString() + "%"
                    scheduleProgress()
                    return
                }
                goToNextScreen()
            }
        }
    }

    private var guideShown: Boolean? = false

    private fun scheduleProgress() {
        progressHandler.sendEmptyMessageDelayed(0, 100L)
    }

    private fun observeSplashData() {
        App.viewModel.jsonConfig.observe(
            this,
            Observer {
                // Lets a late jsonConfig still trigger navigation when the countdown already ended
                // while goToNextScreen was returning early.
                if (progress >= targetSteps && targetSteps != 0) {
                    goToNextScreen()
                }
            }
        )
    }

    private fun openGuide(items: ArrayList<LangInfo>) {
        GuideLauncher.startGuide(this, items)
        finish()
    }

    private fun goToNextScreen() {
        if (loadedCount < 3 || blocked || isFinishing) {
            return
        }
        // Stops further ticks so the handler cannot call this again after navigation starts.
        progressHandler.removeCallbacksAndMessages(null)
        binding.captionText.text = Strings.decode("", "")
        if (guideShown == true) {
            openMain()
            return
        }
        val value: JsonConfig? = App.viewModel.jsonConfig.getValue()
        // With no config or no language list, nothing opens; ticks are already cancelled, so only
        // a later observer call can retry.
        if (value == null) {
            return
        }
        val items: ArrayList<LangInfo>? = value.langInfoList
        if (items == null) {
            return
        }
        openGuide(items)
    }

    private fun openMain() {
        startActivity(android.content.Intent(this, MainActivity::class.java))
        finish()
    }

    private fun onJsonConfig(
        jsonConfig: JsonConfig?
    ) {
        if (jsonConfig != null) {
            loaded.add(jsonConfig.javaClass)
        }
        checkReady()
    }

    private fun onMainConfig(
        mainConfig: MainConfigRes?
    ) {
        if (mainConfig != null) {
            loaded.add(mainConfig.javaClass)
        }
        checkReady()
    }

    // Without an ad (or once it has closed), continue once all three responses have arrived; with one, only after the
    // countdown ends
    private fun checkReady() {
        val adEnabled = showAd
        // Example: no ad and all three loaded goes straight on; with an ad, it waits until
        // targetSteps is set and progress has reached it.
        if (adEnabled || loadedCount < 3) {
            if (!adEnabled) {
                return
            }
            val total: Int = targetSteps
            if (total == 0 || progress < total) {
                return
            }
        }
        goToNextScreen()
    }

    private fun onFirstConfig(
        firstConfig: FirstConfigRes?
    ) {
        if (firstConfig != null) {
            loaded.add(firstConfig.javaClass)
        }
        // Records showAd before startAdFlow, which reads it to choose between the ad countdown and
        // the short 10-tick wait.
        showAd = firstConfig!!.commonDataMap.splashAdEnable
        startAdFlow()
    }

    private fun startAdFlow() {
        // Does nothing until adRequested holds true; a null value returns at once. Runs from both
        // the adRequested and serverConfig observers, and each run restarts the tick loop.
        if (App.viewModel.adRequested.getValue() ?: return) {
            if (showAd) {
                val firstConfig = App.viewModel.serverConfig.getValue()
                if (firstConfig != null) {
                    val data = firstConfig.commonDataMap
                    if (data != null) {
                        val seconds = data.openAdsWaitingLimit
                        if (seconds != null) {
                            // The limit is in seconds and each tick is 100 ms, so "5" becomes 50
                            // ticks; a non-numeric value makes parseInt throw
                            // NumberFormatException.
                            targetSteps = Integer.parseInt(seconds) * 10
                            progressHandler.removeCallbacksAndMessages(null)
                            scheduleProgress()
                        }
                    }
                }
                AppOpenAdManager.getInstance().show(object : AdEventCallback {
                    override fun onAdClosed() {
                        showAd = false
                        goToNextScreen()
                    }

                    override fun onAdFailed() {
                        showAd = false
                        goToNextScreen()
                    }

                    override fun onAdShown() {
                        // Halts the countdown while the ad is on screen, so navigation waits for
                        // onAdClosed or onAdFailed.
                        progressHandler.removeCallbacksAndMessages(null)
                        binding.captionText.text = Strings.decode("", "")
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                    }

                    override fun onAdLoadFailed() {
                        // Unlike close or fail, showAd stays set here.
                        goToNextScreen()
                    }
                }, true)
                return
            }
            targetSteps = 10
            progressHandler.removeCallbacksAndMessages(null)
            scheduleProgress()
        }
    }

    private fun onLoginChanged(
        loggedIn: Boolean?
    ) {
        startAdFlow()
    }

    private fun onCheckValid(
        checkValid: CheckValidResponse?
    ) {
        // A non-200 code with an empty message is ignored; otherwise, blocking and stopping ticks
        // keep the app on the dialog.
        if (checkValid!!.validCode != 200 && !TextUtils.isEmpty(checkValid.invalidMsg)) {
            blocked = true
            progressHandler.removeCallbacksAndMessages(null)
            ExitAppDialog(checkValid.invalidMsg ?: "").showDialogSafely(this, Strings.decode("", ""))
        }
    }

    private fun onMessage(
        message: String?
    ) {
        // Unlike onCheckValid, this does not set blocked, so navigation can still proceed.
        ExitAppDialog(message!!).showDialogSafely(this, Strings.decode("", ""))
    }

    override fun createBinding(): ScrollingCardBinding {
        return ScrollingCardBinding.inflate(layoutInflater)
    }

    override fun onPreCreate() {
        // Runs before any images load so later resource lookups use the saved language.
        applyLocale()
        binding.topImage.setImageResource(R.drawable.splash_top)
        binding.middleImage.setImageResource(R.drawable.splash_middle)
        binding.middleImage.setScrollDirection(VerticalScrollingImageView.Direction.UP)
        binding.bottomImage.setImageResource(R.drawable.splash_bottom)
        startLoading(binding.rightIcon)
        guideShown = RoleCache.getBoolean(Strings.decode("", ""), false)
        // Only when the guide has not been shown is the extra jsonConfig observer needed, since
        // the main-screen path ignores jsonConfig.
        if (guideShown == false) {
            observeSplashData()
        }
    }

    private fun applyLocale() {
        val savedLanguage = RoleCache.getString(
            Strings.decode("", ""),
        )
        // An empty saved value leaves the current locale untouched; a few saved values are swapped
        // for other codes before the Locale is built.
        if (!TextUtils.isEmpty(savedLanguage)) {
            val configuration = getResources()?.configuration
            var language: String = savedLanguage
            if (language == Strings.decode("", "")) {
                language = Strings.decode("", "")
            } else if (language == Strings.decode("", "")) {
                language = Strings.decode("", "")
            }
            val locale = Locale(language)
            configuration?.setLocales(LocaleList(locale))
            getResources()?.updateConfiguration(configuration, getResources().getDisplayMetrics())
        }
    }

    override fun startAdTimer() {
        // Each observer receives the current value as soon as the activity is started, so
        // responses that arrived before this call are still handled.
        App.viewModel.adRequested.observe(
            this,
            Observer { value ->
                onLoginChanged(value)
            }
        )
        App.viewModel.serverConfig.observe(
            this,
            Observer { value ->
                onFirstConfig(value)
            }
        )
        App.viewModel.mainConfig.observe(
            this,
            Observer { value ->
                onMainConfig(value)
            }
        )
        App.viewModel.jsonConfig.observe(
            this,
            Observer { value ->
                onJsonConfig(value)
            }
        )
        App.viewModel.exitMessage.observe(
            this,
            Observer { value -> onMessage(value) }
        )
        App.viewModel.checkValid.observe(
            this,
            Observer { value ->
                onCheckValid(value)
            }
        )
        // Starts the loading phase; later ticks reschedule themselves.
        scheduleProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppOpenAdManager.getInstance().releaseCallback()
        // Drops pending ticks so the handler cannot touch the binding after destruction.
        progressHandler.removeCallbacksAndMessages(null)
    }
}
