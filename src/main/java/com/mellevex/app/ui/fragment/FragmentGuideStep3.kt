/*
 * Shows the last guide screen, with the same inset handling and remote image loading as the
 * earlier step, plus a header that follows the bottom inset. Pressing next logs an analytics event
 * tagged with the user id and then leaves the guide. It can first show an interstitial ad when
 * mainConfig enables adNewGuideCloseControl, or it goes straight on. Leaving starts MainActivity
 * and finishes the hosting activity, so the guide is not reachable again with Back.
 */
package com.mellevex.app.ui.fragment

import analytics.AnalyticsTracker
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.ImageExistenceCache
import app.ads.InterstitialAds
import app.ui.base.HideLoadingViewFragment
import app.ui.binding.GridBinding
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import androidx.core.graphics.Insets
import ui.dimen.Strings
import ui.dimen2.DpConverter

class FragmentGuideStep3 : HideLoadingViewFragment<GridBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = GridBinding.inflate(layoutInflater)

    override fun applyWindowInsets(insets: Insets) {
        super.applyWindowInsets(insets)
        
        binding.backButton.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = insets.top + DpConverter.dpToPxInt(12)
            }
        }
        
        binding.nextButton.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = insets.bottom + DpConverter.dpToPxInt(55)
            }
        }
        
        binding.headerBinding.root.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The header gets only the navigation-bar inset, with no extra gap, unlike the
                // next button above it.
                bottomMargin = insets.bottom
            }
        }
    }

    override fun setupViews() {
        bindClickListeners()
        playClickAnimation(binding.nextButton)
        val config = App.viewModel.serverConfig.value
        if (config != null) {
            ImageExistenceCache.loadImage(requireContext(), 
    config.commonDataMap.staticServer + "/" + config.commonDataMap.guideImgDir + "/guide_4.jpg", com.mellevex.app.R.drawable.guide_4_placeholder, binding.guideImage
            )
        }
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener { onBackClicked() }
        binding.nextButton.setOnClickListener { onNextClicked() }
    }

    private fun onBackClicked() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onNextClicked() {
        // The user id is read at click time and may be null if userId has not been set yet.
        AnalyticsTracker.getInstance().trackWithMap(Strings.decode("", ""), hashMapOf(Strings.decode("", "") to App.viewModel.userId.value))
        val config = App.viewModel.mainConfig.value
        // A missing mainConfig counts the same as the flag being off, so the user goes straight to
        // MainActivity.
        if (config != null && config.adNewGuideCloseControl) {
            // Show an interstitial first and leave the guide once it is done
            App.viewModel.updateActiveState(false)
            // A missing interstitial count is passed as 0. goToMain runs only from the ad
            // callback, and the return below keeps it from also being called directly.
            InterstitialAds.showInterstitialAd(requireActivity(), App.viewModel.interstitialCount.value ?: 0, callback = { goToMain() })
            return
        }
        goToMain()
    }

    private fun goToMain() {
        startActivity(Intent(requireContext(), MainActivity::class.java))
        // Finishing the host activity removes the guide from the task.
        requireActivity().finish()
    }
}
