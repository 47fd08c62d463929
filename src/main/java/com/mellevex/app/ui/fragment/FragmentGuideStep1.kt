/*
 * Shows the first guide screen: three stacked images with the middle one scrolling upward, an
 * agreement sentence whose link part opens the agreement URL from the server config, and a
 * subtitle that moves on when tapped. setupViews sets the images, builds the linked sentence,
 * wires the listeners and starts the subtitle's click animation. applyWindowInsets keeps the back
 * button below the top system inset and both texts above the bottom one. Back is routed through
 * the activity's back dispatcher. Continue logs an event and then navigates.
 */
package com.mellevex.app.ui.fragment

import analytics.AnalyticsTracker
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.ui.base.HideLoadingViewFragment
import app.ui.binding.VerticalScrollBinding
import com.mellevex.app.ui.widget.VerticalScrollingImageView
import com.mellevex.app.R
import com.mellevex.app.base.App
import androidx.core.graphics.Insets
import android.text.style.URLSpan
import ui.dimen.Strings
import ui.dimen2.DpConverter

class FragmentGuideStep1 : HideLoadingViewFragment<VerticalScrollBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VerticalScrollBinding {
        return VerticalScrollBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.imageTop.setDrawableRes(R.drawable.guide_step1_top)
        binding.imageMiddle.setDrawableRes(R.drawable.guide_step1_middle)
        binding.imageMiddle.setScrollDirection(VerticalScrollingImageView.Direction.UP)
        binding.imageBottom.setDrawableRes(R.drawable.guide_step1_bottom)

        //Agreement Url
        val titleText = resources.getString(R.string.guide_agreement_format)
        val linkText = resources.getString(R.string.guide_agreement_link)
        val fullText = String.format(titleText, linkText)
        val startIndex = fullText.indexOf(linkText)
        val spannableText = SpannableStringBuilder(fullText)
        // The URL is read once, at setup, so a later change to serverConfig does not update this
        // span.
        val linkSpan = URLSpan(
            App.viewModel.serverConfig.value?.agreementUrl
        )
        spannableText.setSpan(
            linkSpan,
            startIndex,
            startIndex + linkText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.titleText.text = spannableText
        // Without LinkMovementMethod the span is drawn but taps on it do not open the URL.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()

        setClickListeners()

        playClickAnimation(binding.subtitleText)
    }


    /**
     * Margins add fixed dp offsets to the insets. At density 2 with a 48px bottom inset, the title
     * gets 48+26=74px and the subtitle gets 48+110=158px, which keeps the subtitle 42dp above the
     * title's baseline margin.
     */
    override fun applyWindowInsets(insets: Insets) {
        super.applyWindowInsets(insets)
        // 处理返回按钮位置
        binding.imageLeft.let { view ->
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = insets.top + DpConverter.dpToPxInt(12)
            // Reassigning layoutParams requests a new layout, so the changed margin takes effect.
            view.layoutParams = params
        }
        // 处理标题位置
        binding.titleText.let { view ->
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = insets.bottom + DpConverter.dpToPxInt(13)
            view.layoutParams = params
        }
        // 处理副标题位置（在标题上方）
        binding.subtitleText.let { view ->
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = insets.bottom + DpConverter.dpToPxInt(55)
            view.layoutParams = params
        }
    }

    private fun setClickListeners() {
        binding.imageLeft.setOnClickListener { onBackClicked(it) }
        binding.subtitleText.setOnClickListener { navigateNext(it) }
    }

    private fun onBackClicked(view: View) {
        // The dispatcher runs any registered back callbacks first, before the activity's default
        // back handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun navigateNext(view: View) {
        // The event is tracked before navigating, so it is sent even though the fragment is then
        // replaced.
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
        findNavController().navigate(R.id.action_guide_step1_next)
    }
}
