/*
 * Shows a five-star rating dialog in which star taps set a level and restyle the stars, subtitle
 * and image, and a tap on the title submits that level. On submit it logs the level, opens either
 * a feedback mail or the app's store page depending on ratingThreshold, may store a rated flag in
 * RoleCache, and then dismisses. A flag in AdLaunchManager is raised in onCreate and cleared in
 * onDestroy for the dialog's lifetime. When the dialog is dismissed without a submit, the app view
 * model's active state is updated, and the dismiss callback runs at the end of every onDismiss.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AdLaunchManager
import app.ads.AppInfo
import app.ads.RoleCache
import analytics.AnalyticsTracker
import com.mellevex.app.R
import com.mellevex.app.base.App
import app.ui.binding.ProfileHeaderBinding
import ui.dimen.Strings as StringDecoder
import app.util.LogUtils
import app.util.ToastUtils
import androidx.viewbinding.ViewBinding

class RatingDialog(
    private val maxLevel: Int,
    private val ratingThreshold: Int,
    private val supportEmail: String,
    private val onDismissCallback: () -> Unit,
) : BaseHiddenDialogFragment() {
    private lateinit var binding: ProfileHeaderBinding
    /**
     * Zero means no star is chosen yet; the star taps set it to 1 through 5, and submit is refused
     * while it is zero.
     */
    private var level = 0
    /**
     * Set only by a successful submit, so onDismiss can tell a submit apart from a close or any
     * other dismissal.
     */
    private var submitted = false

    override fun getBinding(): ViewBinding {
        return binding
    }

    public override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // Lets ad code see that the rating dialog is up; it is cleared in onDestroy rather than in
        // onDismiss.
        AdLaunchManager.ratingShowing = true
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.dialog?.let {
            if (it.window != null) {
                // A transparent window background lets the layout's own shape show in place of the
                // default dialog frame.
                it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // binding must be assigned here, before onViewCreated and updateStars use it; getBinding
        // would fail before this point.
        this.binding = ProfileHeaderBinding.inflate(layoutInflater)
        return binding.root
    }

    public override fun onDestroy() {
        super.onDestroy()
        AdLaunchManager.ratingShowing = false
    }

    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The close button reaches here with submitted still false, while the submit path sets it
        // first and skips the update.
        if (!submitted) {
            App.viewModel
                .updateActiveState()
        }
        onDismissCallback()
    }

    /**
     * Stars fill cumulatively, so level 3 selects the first three and clears four and five; only
     * level 5 switches to the five-star subtitle and image.
     */
    private fun updateStars() {
        binding.starOne.setSelected(level >= 1)
        binding.starTwo.setSelected(level >= 2)
        binding.starThree.setSelected(level >= 3)
        binding.starFour.setSelected(level >= 4)
        binding.starFive.setSelected(level >= 5)
        if (level == 5) {
            binding.subtitleText.setText(this.resources.getString(R.string.rate_title_five_star))
            binding.ratingImage.setImageResource(R.drawable.rate_image_five_star)
        } else {
            binding.subtitleText.setText(this.resources.getString(R.string.rate_title_default))
            binding.ratingImage.setImageResource(R.drawable.rate_image_default)
        }
    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance()
            .trackEvent(StringDecoder.decode("", ""))
        binding.starOne.setOnClickListener {
            level = 1
            updateStars()
        }
        binding.starTwo.setOnClickListener {
            level = 2
            updateStars()
        }
        binding.starThree.setOnClickListener {
            level = 3
            updateStars()
        }
        binding.starFour.setOnClickListener {
            level = 4
            updateStars()
        }
        binding.starFive.setOnClickListener {
            level = 5
            updateStars()
        }
        binding.titleText.setOnClickListener {
            // The title text doubles as the submit button.
            if (level == 0) {
                ToastUtils.showRes(R.string.rate_select_star)
            } else {
                submitted = true
                AnalyticsTracker.getInstance()
                    .trackWithMap(
                        StringDecoder.decode("", ""),
                        mapOf(
                            StringDecoder.decode("", "") to level.toString(),
                        ),
                    )
                goToStoreOrFeedback()
                // markRated runs after the store or mail activity is started, and
                // dismissAllowingStateLoss lets the dismiss go through even if state was already
                // saved.
                markRated()
                this.dismissAllowingStateLoss()
            }
        }
        binding.closeButton.setOnClickListener {
            // Closing also calls markRated, so a chosen level at or above maxLevel is stored even
            // without a submit.
            markRated()
            this.dismissAllowingStateLoss()
        }
        pulseView(binding.titleText)
    }

    // Low ratings go to the feedback mail, high ones to the store page.
    private fun goToStoreOrFeedback() {
        // With ratingThreshold 4, level 3 sends the feedback mail, while level 4 or 5 opens the
        // store page.
        if (level < ratingThreshold) {
            sendFeedbackEmail()
        } else {
            val intent = Intent(StringDecoder.decode("", ""))
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=" + AppInfo.getPackageName())
            startActivity(intent)
        }
    }

    private fun markRated() {
        // With maxLevel 5, only level 5 writes the flag, and a close with no star chosen never
        // does while maxLevel is positive.
        if (level >= maxLevel) {
            RoleCache.putBoolean(StringDecoder.decode("", ""), true)
        }
    }

    private fun sendFeedbackEmail() {
        val recipients = arrayOf(supportEmail)
        // Built from the label, a colon and the current user id held by the view model.
        val infoLine =
            this.resources.getString(R.string.feedback_info_label) +
                ": " +
                App.viewModel
                    .userId
                    .value
        val intent = Intent(StringDecoder.decode("", ""))
        intent.data = Uri.parse(StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), recipients)
        intent.putExtra(StringDecoder.decode("", ""), "")
        intent.putExtra(StringDecoder.decode("", ""), "")
        intent.putExtra(StringDecoder.decode("", ""), infoLine)
        intent.putExtra(StringDecoder.decode("", ""), "")
        // A failure to start the mail activity, such as having no app to handle it, is only
        // logged.
        try {
            startActivity(intent)
        } catch (exception: Exception) {
            LogUtils.e(StringDecoder.decode("", ""), "feedback Exception $exception")
        }
    }
}
