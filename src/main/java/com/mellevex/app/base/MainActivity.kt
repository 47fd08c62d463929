/*
 * Hosts the main screen: a bottom navigation bar bound to a navigation host, a toolbar whose extra
 * button appears only on some destinations, and hooks for analytics, push topics and interstitial
 * ads. Setup happens in onPreCreate. LiveData observers for deep links, recreation requests and
 * the main config are added in startAdTimer. Clicks on the toolbar buttons lead to tab switching,
 * a selection sheet or an ad attempt. The shared App.viewModel supplies the config that decides
 * button visibility, ad limits and push topics.
 */
package com.mellevex.app.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.mellevex.app.R
import app.ads.InterstitialGate
import analytics.AnalyticsTracker
import analytics.FcmTopicManager
import analytics.SdkStarter
import app.config.AdModels.MainConfigRes
import app.config2.MainViewModel
import app.dialog.SelectionSheetDialog
import app.ui.binding.MainTabBinding
import app.util.LogUtils
import ui.dimen.Strings
import ui.dimen2.DpConverter
import androidx.core.graphics.Insets

class MainActivity : BaseActivity<MainTabBinding>() {
    val viewModel: MainViewModel by viewModels()
    /**
     * Guards subscribeTopics so one activity instance issues its topic subscriptions at most once.
     */
    private var topicsSubscribed = false

    override fun createBinding(): MainTabBinding =
        MainTabBinding.inflate(layoutInflater)

    override fun onPreCreate() {
        AppBase.instance.lastRefresh = System.currentTimeMillis()

        val navView: BottomNavigationView = binding.navigationView
        // A null tint list makes the bottom bar draw its icons in their own colors.
        navView.itemIconTintList = null
        val navController = findNavController(R.id.nav_host_fragment)
        NavigationUI.setupWithNavController(navView, navController)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.labelText.text = destination.label

            // The extra button shows only when the destination name lacks the marker and the
            // loaded config turns on photoViewControl; a missing config hides it.
            val viewable = destination.displayName.contains(Strings.decrypt("", ""))
            if (!viewable && App.viewModel.mainConfig.value?.photoViewControl == true) {
                binding.moreButton.visibility = View.VISIBLE
            } else {
                binding.moreButton.visibility = View.GONE
            }
        }

        // Any relayout of the bottom bar pushes bottom padding into the fragments shown above it.
        navView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onLayoutChanged()
        }

        FcmTopicManager.setup(this) { map -> trackNotification(map) }
        subscribeTopics()

        SdkStarter.startSdk(this, binding.root)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Whole seconds since app start, truncated: 10,999 ms gives 10. It is measured before
        // super.onCreate, so the time spent there is left out.
        val duration = (System.currentTimeMillis() - AppBase.instance.startTime) / 1000
        val map = mapOf(Strings.decrypt("", "") to duration)
        AnalyticsTracker.getInstance().trackWithMap(Strings.decrypt("", ""), map)

        super.onCreate(savedInstanceState)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarDarkIcon(false)
            .titleBarMarginTop(binding.homeButton)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    override fun onInitData() {
        super.onInitData()
        binding.actionButton.setOnClickListener { onDailyRewardClick() }
        binding.homeButton.setOnClickListener { selectHomeTab() }
        binding.moreButton.setOnClickListener { showSelectionSheet() }
    }

    override fun applyTopInset(insets: Insets) {
        super.applyTopInset(insets)
        val toolbarView = binding.toolbar.root
        val params = toolbarView.layoutParams as ConstraintLayout.LayoutParams
        // The toolbar's bottom margin takes the inset's bottom value; assigning layoutParams again
        // makes the change take effect.
        params.bottomMargin = insets.bottom
        toolbarView.layoutParams = params
    }

    override fun startAdTimer() {
        super.startAdTimer()
        // Observers are tied to this activity's lifecycle, so they are removed when it is
        // destroyed.
        observeAppState()
        App.viewModel.deepLinkLive.observe(this, ::onDeepLink)
        App.viewModel.needRecreate.observe(this, ::recreateOnChange)
        App.viewModel.mainConfig.observe(this, ::onMainConfigLoaded)
    }

    private fun recreateOnChange(needRecreate: Boolean) {
        if (needRecreate) {
            // The flag is cleared before recreating, because LiveData hands its latest value to
            // the new activity's observer, and a true value would recreate it again.
            App.viewModel.setNeedRecreate(false)
            recreate()
        }
    }

    private fun onMainConfigLoaded(config: MainConfigRes) {
        // When the config loads, an ad attempt runs with the fourth argument false. The click path
        // leaves that argument at its default.
        InterstitialGate.maybeShowAd(
            this,
            config.photoGuideOnlineTime,
            config.photoGuideDailyLimit,
            false
        )
    }

    private fun onDailyRewardClick() {
        // Clicks before the config has loaded do nothing.
        val config = App.viewModel.mainConfig.value ?: return
        InterstitialGate.maybeShowAd(
            this,
            config.photoGuideOnlineTime,
            config.photoGuideDailyLimit
        )
    }

    private fun selectHomeTab() {
        binding.navigationView.selectedItemId = R.id.navigation_home
    }

    private fun onDeepLink(link: String) = trackDeepLink(link)

    private fun trackNotification(map: Map<String, Any>) {
        AnalyticsTracker.getInstance().trackWithMap(Strings.decrypt("", ""), map)
    }

    private fun trackDeepLink(link: String) {
        // Empty links are not tracked.
        if (TextUtils.isEmpty(link)) return

        val map = mapOf(Strings.decrypt("", "") to link)
        AnalyticsTracker.getInstance().trackWithMap(Strings.decrypt("", ""), map)
    }

    private fun showSelectionSheet() {
        SelectionSheetDialog().showNow(supportFragmentManager, Strings.decrypt("", ""))
    }

    private fun onLayoutChanged() {
        // Does nothing if the navigation host is missing. Only fragments that extend
        // BaseBindingFragment get the 10 dp padding.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.run {
            childFragmentManager.fragments.forEach { child ->
                (child as? BaseBindingFragment<*>)?.applyBottomPadding(DpConverter.dpToPxInt(10))
            }
        }
    }

    private fun subscribeTopics() {
        val topicsString = App.viewModel.serverConfig.value?.commonDataMap?.fcmTopics

        // If the server config has not loaded yet, nothing is subscribed and the flag stays false.
        if (!topicsString.isNullOrEmpty() && !topicsSubscribed) {
            // A string that contains the separator is split, and each piece is subscribed to with
            // the same listener. Otherwise the whole string is used as one topic.
            if (topicsString.contains(Strings.decrypt("", ""))) {
                val topics = topicsString.split(Strings.decrypt("", ""))

                val listener: (Boolean) -> Unit = { onTopicSubscribed(it) }

                topics.forEach {
                    FcmTopicManager.subscribeToTopic(it, listener)
                }
            } else {
                FcmTopicManager.subscribeToTopic(topicsString, ::onSingleTopicSubscribed)
            }

            LogUtils.i(tag, Strings.decrypt("", ""))

            // The flag is set once the requests have been issued, not when their results come
            // back.
            topicsSubscribed = true
        }
    }

    // Subscription results are ignored.
    private fun onTopicSubscribed(success: Boolean) {
    }

    private fun onSingleTopicSubscribed(success: Boolean) {
    }
}
