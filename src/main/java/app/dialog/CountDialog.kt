/*
 * A dialog offers two coin amounts: initialCount straight away, or count after a rewarded ad pays
 * out. The full constructor stores the host activity, both amounts and a result callback.
 * onViewCreated shows the amounts and wires three click handlers. Each path sets selected, passes
 * it to the callback and dismisses. onDismiss then stores a timestamp and selected in RoleCache
 * and adds selected to the coins in App.viewModel.
 */
package app.dialog

import androidx.viewbinding.ViewBinding
import ads.AdEventCallback
import ads.RewardedAdManager
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.RoleCache
import app.ui.binding.CountDialogBinding
import ui.dimen.Strings as StringCipher
import com.mellevex.app.R
import com.mellevex.app.base.App

class CountDialog : BaseBlurDialogFragment {

    private lateinit var binding: CountDialogBinding

    /**
     * The no-op default lets a dialog built with the empty constructor call callback without a
     * null check.
     */
    private var callback: (count: Int) -> Unit = ::ignoreCount

    private var initialCount = 0

    private var count = 0

    /**
     * This initializer runs while initialCount is still 0, so selected starts at 0 until
     * onViewCreated resets it.
     */
    private var selected = initialCount

    /**
     * Fragments need a public no-argument constructor for recreation; an instance built this way
     * has a null activity, amounts of 0 and the no-op callback.
     */
    constructor()

    constructor(
            activity: FragmentActivity,
            initialCount: Int,
            count: Int,
            callback: (count: Int) -> Unit,
    ) : super() {
        this.activity = activity
        this.initialCount = initialCount
        this.count = count
        this.callback = callback
    }

    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = CountDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs however the dialog is closed, so selected is credited even without a button
        // press; that is initialCount unless an ad reward changed it.
        RoleCache.putLong(StringCipher.decrypt("", ""), System.currentTimeMillis())
        RoleCache.putInt(StringCipher.decrypt("", ""), selected)
        App.viewModel.addCoins(selected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selected = initialCount
        AnalyticsTracker.getInstance().trackEvent(StringCipher.decrypt("", ""))
        // The subtitle row shows count and leads to the ad, and the title row shows initialCount
        // and takes the default amount.
        binding.subtitleText.setText(
            String.format(
                resources.getString(R.string.oOOO0oo0Ooo0o0O), count.toString()
            )
        )
        binding.titleText.setText(
            String.format(
                resources.getString(R.string.oOOO0oo0Ooo0o0O), initialCount.toString()
            )
        )
        pulseView(binding.frameLayout)
        binding.subtitleText.setOnClickListener(::onRowClick)
        binding.titleText.setOnClickListener(::onDefaultClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
    }

    private fun onRowClick(view: View) {

        // With a null activity, as after recreation, this click does nothing.
        activity?.let { activity ->
            val config = App.viewModel.mainConfig.value
            // When the config flag is set, ask for confirmation before showing the ad
            if (config?.photoViewControl == true) {
                ConfirmDialogFragment {
                    showAdThenReturn(this, activity)
                }.showDialogSafely(activity, StringCipher.decrypt("", ""))
            } else {
                showAd(activity)
            }
        }

    }

    // Default callback, does nothing
    private fun ignoreCount(count: Int) {

    }

    private fun onConfirmClick(view: View) {
        callback.invoke(selected)
        // dismissAllowingStateLoss does not throw if the host state is already saved.
        dismissAllowingStateLoss()
    }

    private fun onDefaultClick(view: View) {
        AnalyticsTracker.getInstance().trackEvent(StringCipher.decrypt("", ""))
        selected = initialCount
        callback.invoke(selected)
        dismissAllowingStateLoss()
    }

    private fun showAdThenReturn(dialog: CountDialog, activity: FragmentActivity) {
        dialog.showAd(activity)

    }

    /**
     * Only onAdRewarded is overridden here, so only a reward changes selected; otherwise the
     * dialog stays open with its earlier value.
     */
    private fun showAd(activity: Activity) {
        val adManager = RewardedAdManager.getInstance()
        adManager.showAd(
            activity,
            object : AdEventCallback {

                override fun onAdRewarded() {
                    AnalyticsTracker.getInstance().trackEvent(StringCipher.decrypt("", ""))
                    // With initialCount 10 and count 30, a reward passes 30 to the callback, and
                    // onDismiss then credits 30.
                    selected = count
                    callback.invoke(selected)
                    dismissAllowingStateLoss()
                }

            },
        )
    }

    /**
     * Property initializers run before the constructor body, so this null does not overwrite the
     * activity assigned there.
     */
    private var activity: FragmentActivity? = null

}
