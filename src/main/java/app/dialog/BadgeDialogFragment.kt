/*
 * A dialog shows the badge count as "+N" in the title, logs an analytics event once its view
 * exists, and closes from either the icon or the footer text. The binding is inflated in
 * onCreateView, so getBinding and onViewCreated rely on that call having run first. Pausing asks
 * GuardedPage to close its ad. Dismissing calls updateActiveState only when the main config is
 * loaded and signRewardEnable is true.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ads.GuardedPage
import analytics.AnalyticsTracker
import app.ui.binding.PhotoPanelBinding
import com.mellevex.app.base.App
import ui.dimen.Strings

/**
 * With the default value the title reads "+0".
 */
class BadgeDialogFragment(private val badgeCount: Int = 0) : BaseBlurDialogFragment() {

    private lateinit var binding: PhotoPanelBinding

    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = PhotoPanelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        GuardedPage.instance.closeAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))

        binding.apply {
            titleText.text = "+$badgeCount"
            iconImage.setOnClickListener { onCloseClicked(it) }
            footerText.setOnClickListener { onCancelClicked(it) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A null config value, such as one not yet loaded, skips the update entirely.
        App.viewModel.mainConfig.value?.let {
            if (it.signRewardEnable) {
                App.viewModel.updateActiveState()
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
