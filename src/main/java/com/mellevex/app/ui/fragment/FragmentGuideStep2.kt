/*
 * Shows one guide screen: it inflates a media card layout, pushes the back and next buttons clear
 * of the system bars, fills the guide image from the server config, and moves forward through the
 * navigation graph. The base class drives createBinding, applyWindowInsets and setupViews. Click
 * handlers are attached in setupViews, so the buttons respond only after that call. The remote
 * image is requested only when serverConfig already holds a value at setup time.
 */
package com.mellevex.app.ui.fragment

import analytics.AnalyticsTracker
import app.ads.ImageExistenceCache
import app.ui.binding.MediaCardBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.BaseBindingFragment
import androidx.core.graphics.Insets
import ui.dimen.Strings
import ui.dimen2.DpConverter

class FragmentGuideStep2 : BaseBindingFragment<MediaCardBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = MediaCardBinding.inflate(layoutInflater)

    override fun applyWindowInsets(insets: Insets) {
        super.applyWindowInsets(insets)
        
        binding.backButton.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The margin is the status-bar inset plus a fixed 12dp gap, so the button stays
                // below the bar whatever its height.
                topMargin = insets.top + DpConverter.dpToPxInt(12)
            }
        }
        
        binding.nextButton.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = insets.bottom + DpConverter.dpToPxInt(55)
            }
        }
    }

    override fun setupViews() {
        bindClickListeners()
        playClickAnimation(binding.nextButton)
        val config = App.viewModel.serverConfig.value
        if (config != null) {
            // The URL joins staticServer, guideImgDir and the file name with slashes, and a
            // bundled drawable goes to ImageExistenceCache alongside it.
            ImageExistenceCache.loadImage(requireContext(), 
    config.commonDataMap.staticServer + "/" + config.commonDataMap.guideImgDir + "/guide_3.jpg", R.drawable.guide_3_placeholder, binding.guideImage
            )
        }
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener { onBackClicked() }
        binding.nextButton.setOnClickListener { onNextClicked() }
    }

    private fun onBackClicked() {
        // Back goes through the dispatcher, so registered callbacks, including navigation, handle
        // it the same as the system back key.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onNextClicked() {
        AnalyticsTracker.getInstance().trackEvent(Strings.decode("", ""))
        findNavController().navigate(R.id.action_guide_step2_to_step3)
    }
}
