/*
 * Hosts the language setting fragment and forwards window insets to it. Records an analytics event
 * in onPreCreate and asks the shared view model to update its active state on destroy.
 */
package com.mellevex.app.ui.activity

import analytics.AnalyticsTracker
import app.ui.binding.FrameWrapperBinding
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.BaseActivity
import com.mellevex.app.base.BaseBindingFragment
import androidx.core.graphics.Insets
import ui.dimen.Strings

class LanguageSettingAct : BaseActivity<FrameWrapperBinding>() {

    override fun createBinding(): FrameWrapperBinding = FrameWrapperBinding.inflate(layoutInflater)

    override fun onInitData() {
        super.onInitData()
    }

    override fun applyTopInset(insets: Insets) {
        super.applyTopInset(insets)
        (supportFragmentManager.findFragmentById(R.id.language_fragment) as? BaseBindingFragment<*>)
            ?.applyWindowInsets(insets)
    }

    override fun startAdTimer() {
        super.startAdTimer()
    }

    override fun onPreCreate() {
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        App.viewModel.updateActiveState()
    }
}
