/*
 * Hosts the guide screen in a navigation host and forwards window insets to the fragments inside
 * it. Shows an exit dialog when the shared validity check reports a failure, and clears
 * GuideLauncher's pending state when destroyed.
 */
package com.mellevex.app.ui.activity

import android.text.TextUtils
import app.ads.GuideLauncher
import app.dialog.ExitAppDialog
import app.ui.binding.RootLayoutBinding
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.BaseActivity
import com.mellevex.app.base.BaseBindingFragment
import androidx.core.graphics.Insets
import ui.dimen.Strings

class GuideAct : BaseActivity<RootLayoutBinding>() {

    override fun createBinding(): RootLayoutBinding = RootLayoutBinding.inflate(layoutInflater)

    override fun onInitData() {
        super.onInitData()
    }

    override fun applyTopInset(insets: Insets) {
        super.applyTopInset(insets)
        // Only the bottom inset becomes root padding; the full insets still reach each nested
        // fragment.
        binding.root.setPadding(0, 0, 0, insets.bottom)
        // The fragments sit in the nav host's child manager, and any that are not
        // BaseBindingFragment are skipped.
        supportFragmentManager.findFragmentById(R.id.guide_nav_host)
            ?.childFragmentManager
            ?.fragments
            ?.forEach { (it as? BaseBindingFragment<*>)?.applyWindowInsets(insets) }
    }

    override fun startAdTimer() {
        App.viewModel.checkValid.observe(this) {
            // The dialog shows only for a code other than 200 with a non-empty message.
            if (it.validCode != 200 && !TextUtils.isEmpty(it.invalidMsg)) {
                ExitAppDialog(it.invalidMsg ?: "").showDialogSafely(this, Strings.cipher("", ""))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GuideLauncher.clearPending()
    }
}
