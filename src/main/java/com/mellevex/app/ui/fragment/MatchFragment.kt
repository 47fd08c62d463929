/*
 * Shows a two-tab list of image items taken from the app-wide JSON config, with type-1 items on
 * the first tab and type-2 items on the second. The list is built from the current config value in
 * setupViews and rebuilt whenever the config LiveData emits. Switching tabs clears an active state
 * and shows an interstitial first; only its completion callback changes the tab, updates the
 * highlight and analytics, and rebuilds the list.
 */
package com.mellevex.app.ui.fragment

import analytics.AnalyticsTracker
import ads.GuardedPage
import app.ads.InterstitialAds
import app.ads.PersonDetailNavigator
import app.ads.PrivateChatLauncher
import app.ads.AdSwitch
import app.config.ImageItem
import app.config2.MainViewModel
import app.conversation.adapter.ThumbnailAdapter
import app.ui.binding.TabbedListBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mellevex.app.base.App
import app.ui.base.LoadingFragment
import com.mellevex.app.base.MainActivity
import ui.dimen.Strings

class MatchFragment : LoadingFragment<TabbedListBinding>() {

    private lateinit var mainViewModel: MainViewModel
    /**
     * Is true only until the first setupViews run, so the base setup is skipped on that call
     * alone.
     */
    private var isFirstResume = true
    /**
     * Selects which item type populateList keeps. It is changed only inside the interstitial
     * callbacks.
     */
    private var isFirstTab = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabbedListBinding {
        return TabbedListBinding.inflate(inflater, container, false)
    }

    override val trackingName: String get() = Strings.cipher("", "")

    override fun applyBottomPadding(bottomPadding: Int) {
        binding.recyclerView.setPadding(0, 0, 0, bottomPadding)
    }

    override fun setupViews() {
        if (!isFirstResume) {
            super.setupViews()
        }
        isFirstResume = false

        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        mainViewModel = (activity as MainActivity).viewModel

        // Show initial data
        App.viewModel.jsonConfig.value?.let { config ->
            populateList(config.staticServer, config.roleInfoList)
        }

        updateTabSelection()
        observeData()
        setupClickListeners()
    }

    private fun populateList(serverUrl: String, items: List<ImageItem>) {
        // Items whose type is neither 1 nor 2 appear on no tab. For example, types [1, 2, 3] on
        // the first tab leave only the type-1 item.
        val filtered = items.filter { item ->
            if (isFirstTab && item.type == 1) true
            else if (!isFirstTab && item.type == 2) true
            else false
        }
        binding.recyclerView.adapter = ThumbnailAdapter(
            requireActivity(),
            serverUrl,
            filtered
        ) { url, item ->
            if (AdSwitch.isEnabled() && item.type == 2) {
                // Only type-2 items with AdSwitch enabled open private chat; every other tap opens
                // the person detail page.
                openSecondaryDetail(url, item)
            } else {
                openDetailPage(url, item)
            }
        }
    }

    private fun updateTabSelection() {
        binding.firstFrame.setSelected(isFirstTab)
        binding.secondFrame.setSelected(!isFirstTab)
        // Runs on every tab change and also on the initial setupViews call, so the starting tab is
        // logged too.
        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher("", ""),
            mapOf(
                Strings.cipher("", "") to
                    if (isFirstTab) Strings.cipher("", "") else Strings.cipher("", "")
            )
        )
    }

    private fun observeData() {
        // LiveData redelivers its current value to a new observer, so the list may be built twice
        // during setup.
        App.viewModel.jsonConfig.observe(viewLifecycleOwner) { config ->
            populateList(config.staticServer, config.roleInfoList)
        }
    }

    private fun setupClickListeners() {
        binding.firstFrame.setOnClickListener {
            // Tapping the tab that is already selected does nothing, and no interstitial is shown.
            if (!isFirstTab) {
                App.viewModel.updateActiveState(false)
                InterstitialAds.showInterstitialAd(
                    requireActivity(),
                    App.viewModel.interstitialCount.value ?: 0
                ) {
                    // The tab changes only once the ad callback runs; if it never runs, the
                    // selection stays as it was.
                    isFirstTab = true
                    updateTabSelection()
                    reloadData()
                }
            }
        }
        binding.secondFrame.setOnClickListener {
            if (isFirstTab) {
                App.viewModel.updateActiveState(false)
                InterstitialAds.showInterstitialAd(
                    requireActivity(),
                    App.viewModel.interstitialCount.value ?: 0
                ) {
                    isFirstTab = false
                    updateTabSelection()
                    reloadData()
                }
            }
        }
    }

    private fun reloadData() {
        // The guarded-page ad is closed and shown again around hiding the loading view, and then
        // the list is rebuilt from the latest config.
        GuardedPage.instance.closeAd()
        hideLoadingView()
        GuardedPage.instance.showAd(null)
        App.viewModel.jsonConfig.value?.let { config ->
            populateList(config.staticServer, config.roleInfoList)
        }
    }

    private fun openDetailPage(serverUrl: String, item: ImageItem) {
        PersonDetailNavigator.openPersonDetail(requireActivity(), serverUrl, item)
    }

    private fun openSecondaryDetail(serverUrl: String, item: ImageItem) {
        PrivateChatLauncher.openPrivateChat(requireActivity(), serverUrl, item)
    }
}
