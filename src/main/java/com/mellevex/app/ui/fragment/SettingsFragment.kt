package com.mellevex.app.ui.fragment

import ads.MaxSdkManager
import analytics.AnalyticsTracker
import analytics.SdkStarter
import com.mellevex.app.base.BaseBindingFragment
import app.ui.binding.SettingsBinding
import app.ads.AppInfo
import app.ads.InterstitialAds
import app.ads.InterstitialGate
import app.config.FirstConfigRes
import app.config.AdModels.MainConfigRes
import ui.dimen.Strings
import app.util.LogUtils
import app.config2.MainViewModel
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import com.mellevex.app.ui.activity.LanguageSettingAct

/**
 * SettingsFragment — Displays app settings.
 *
 * Items: update check, feedback, language, contact, share, an optional
 * extra entry from the server config and the app version (with a hidden
 * debugger entry).
 */
class SettingsFragment : BaseBindingFragment<SettingsBinding>() {

    private var mainViewModel: MainViewModel? = null
    // ── Hidden debugger: 12 taps on the version item open the debugger ──
    private var clickCount = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(inflater, container, false)
    }

    override val trackingName: String get() = Strings.cipher("", "")

    override fun setupViews() {
        val activity = getActivity() as MainActivity
        mainViewModel = activity.viewModel

        // Show app version in the version item's right text
        binding.versionItem.setRightText(AppInfo.getAppVersionName())

        // Show the extra entry only when the SDK is enabled and the server config asks for it
        if (SdkStarter.isEnabled()) {
            val showJuSdkIcon = App.viewModel.mainConfig.value?.showJuSdkIcon ?: 0
            if (showJuSdkIcon == 1) {
                binding.avatarImage.visibility = View.VISIBLE
            }
        }

        // Observe language changes to update the current-language item's text
        observeLanguage()

        setupClickListeners()
    }

    /**
     * Observe language LiveData from the shared ViewModel and
     * update the language item text.
     */
    private fun observeLanguage() {
        val viewModel = App.viewModel
        viewModel.language.observe(viewLifecycleOwner) { language ->
            bindLanguage(language!!)
        }
    }

    /**
     * Bind the selected language to the current-language settings item.
     */
    private fun bindLanguage(language: String) {
        binding.currentLanguageItem.setRightText(language)
    }

    private fun setupClickListeners() {
        // Item 1: CHECK UPDATE — hands the server config to the interstitial gate
        binding.updateItem.setOnClickListener { checkUpdate(it) }

        // Item 3: LANGUAGE — interstitial, then language settings
        binding.languageItem.setOnClickListener { onLanguageClick(it) }

        // Item 4: ACCOUNT/CONTACT — interstitial, then the URL from the first config
        binding.accountItem.setOnClickListener { onAccountClick(it) }

        // Item 5: SHARE — interstitial, then share via system chooser
        binding.shareItem.setOnClickListener { onShareClick(it) }

        // Item 2: FEEDBACK
        binding.feedbackItem.setOnClickListener { sendFeedback(it) }

        // Item 7: App Version (tap 12× opens the debugger)
        binding.versionItem.setOnClickListener { onTapCounter(it) }

        // Extra entry — opens the URL from the main config (only visible when enabled)
        binding.avatarImage.setOnClickListener { openReportPage(it) }
    }

    // ─────────────────────────────────────────────────────────
    // Ad-gated Flows
    // ─────────────────────────────────────────────────────────

    private fun checkUpdate(v: View?) {
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
        val viewModel = App.viewModel
        val config = viewModel.mainConfig.value

        // Pass the level and the config value to the interstitial gate
        if (config != null) {
            val level = config.photoGuideOnlineTime
            InterstitialGate.maybeShowAd(requireActivity(), level, config.signRewardVideo)
        }
    }

    private fun onLanguageClick(v: View?) {
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
        val viewModel = App.viewModel
        viewModel.updateActiveState(false)

        // Show ad, then open language setting
        val interstitialCount = (viewModel.interstitialCount.value ?: 0)
        InterstitialAds.showInterstitialAd(
            requireActivity(),
            interstitialCount
        ) {
            openLanguageSetting()
        }
    }

    private fun onAccountClick(v: View?) {
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
        val viewModel = App.viewModel
        viewModel.updateActiveState(false)

        // Show ad, then open
        val interstitialCount = (viewModel.interstitialCount.value ?: 0)
        InterstitialAds.showInterstitialAd(
            requireActivity(),
            interstitialCount
        ) {
            openUserAgreement()
        }
    }

    private fun onShareClick(v: View?) {
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
        val viewModel = App.viewModel
        viewModel.updateActiveState(false)

        // Show ad, then share
        val interstitialCount = (viewModel.interstitialCount.value ?: 0)
        InterstitialAds.showInterstitialAd(
            requireActivity(),
            interstitialCount
        ) {
            shareApp()
        }
    }

    // ─────────────────────────────────────────────────────────
    // Actions
    // ─────────────────────────────────────────────────────────

    private fun openLanguageSetting() {
        // Open the full-screen LanguageSettingAct
        val context = getContext()
        if (context != null) {
            val intent = Intent(context, LanguageSettingAct::class.java)
            startActivity(intent)
        }
    }

    private fun shareApp() {
        val intent = Intent(Strings.cipher("", ""))
        intent.setType(Strings.cipher("", ""))
        intent.putExtra(
            Strings.cipher("", ""),
            App.viewModel.mainConfig.value?.shareSendContent
        )
        startActivity(Intent.createChooser(intent, Strings.cipher("", "")))
    }

    private fun openUserAgreement() {
        val intent = Intent(Strings.cipher("", ""))
        intent.addCategory(Strings.cipher("", ""))
        val firstConfig: FirstConfigRes? = App.viewModel.serverConfig.value
        val privacyUrl: String? = if (firstConfig != null) firstConfig.privacyUrl else null
        intent.setData(if (privacyUrl != null) Uri.parse(privacyUrl) else null)
        val context = getContext()
        try {
            context?.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(Strings.cipher("", ""), "agreement Exception " + e)
        }
    }

    private fun openReportPage(v: View?) {
        val intent = Intent(Strings.cipher("", ""))
        intent.addCategory(Strings.cipher("", ""))
        val mainConfig: MainConfigRes? = App.viewModel.mainConfig.value
        val url: String? = if (mainConfig != null) mainConfig.showJuPageUrl else null
        intent.setData(if (url != null) Uri.parse(url) else null)
        val context = getContext()
        try {
            context?.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(Strings.cipher("", ""), "report page Exception " + e)
        }
    }

    private fun sendFeedback(v: View?) {
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
        val viewModel = App.viewModel
        val email = viewModel.mainConfig.value?.feedbackEmail
        val emails = arrayOf<String?>(email)
        val languageInfo = getString(R.string.feedback_label) + ": " + (viewModel.language.value)

        val intent = Intent(Strings.cipher("", ""))
        intent.setData(Uri.parse(Strings.cipher("", "")))
        intent.putExtra(Strings.cipher("", ""), emails)
        intent.putExtra(Strings.cipher("", ""), "")
        intent.putExtra(Strings.cipher("", ""), "")
        intent.putExtra(Strings.cipher("", ""), languageInfo)
        intent.putExtra(Strings.cipher("", ""), "")
        try {
            startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(Strings.cipher("", ""), "feedback Exception " + e)
        }
    }

    /**
     * Tapping the version item 12 times opens the debugger.
     */
    private fun onTapCounter(v: View?) {
        clickCount++
        if (clickCount >= 12) {
            MaxSdkManager.getInstance().showDebugger()
            clickCount = 0
        }
    }

}
