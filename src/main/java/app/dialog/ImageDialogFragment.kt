/*
 * Shows one image of an item in a full-screen dialog that is either locked or unlocked, with the
 * state held in isLocked. loadImage sets the labels, the badge, the image and both click targets
 * for the current state. While locked, a tap on the content layout leads to a rewarded ad,
 * sometimes after a confirmation dialog. When the reward arrives, isLocked is cleared and
 * loadImage runs again, so the same views switch to the unlocked behaviour. In that state the icon
 * opens a preview and the content opens the person detail, and each of these also closes the
 * dialog.
 */
package app.dialog

import ads.AdEventCallback
import ads.RewardedAdManager
import analytics.AnalyticsTracker
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.ImageLoader
import app.ads.PersonDetailNavigator
import app.ads.PhotoGuideManager
import app.ads.RoleCache
import app.config.ImageItem
import app.ui.binding.DetailBinding
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.ui.activity.PreviewImgAct
import ui.dimen.Strings

/**
 * The passed activity hosts the navigation, the preview, the confirmation dialog and the ad, while
 * the fragment's own resources supply the strings.
 */
class ImageDialogFragment(
    private val activity: FragmentActivity,
    private val basePath: String,
    private val item: ImageItem,
    private val imageName: String,
    private val onDismissCallback: () -> Unit
) : SafeDialogFragment() {

    private lateinit var binding: DetailBinding

    private fun onDetailClicked(view: View) {
        // Returns early when the fragment is not attached, so nothing is tracked or opened.
        if (null == context) return

        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher("", ""),
            mapOf(
                Strings.cipher("", "") to imageName
            )
        )

        PersonDetailNavigator.openPersonDetail(activity, basePath, item)

        dismissAllowingStateLoss()
    }

    private fun onPreviewClicked(path: String, view: View) {
        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher("", ""),
            mapOf(
                Strings.cipher("", "") to imageName
            )
        )

        // The image path and imageName go to the preview screen, and the dialog closes straight
        // after the launch.
        PreviewImgAct.launch(activity, imageUrl = path, trackingId = imageName)
        dismissAllowingStateLoss()
    }

    private fun showAdThenUnlock(path: String) {
        RewardedAdManager.getInstance().showAd(activity, object : AdEventCallback {
            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdShown() {
                super.onAdShown()
            }

            // Only this callback changes state: it clears the lock, records the item id as the
            // last one, reloads the icon without the extra flag and rebuilds the views through
            // loadImage.
            override fun onAdRewarded() {
                isLocked = false
                AnalyticsTracker.getInstance().trackWithMap(
                    Strings.cipher("", ""),
                    mapOf(
                        Strings.cipher("", "") to imageName
                    )
                )

                App.viewModel.setLastId(item.id.toString())

                ImageLoader.loadImage(binding.menuIcon, path, R.drawable.oO00oOooOOo)

                loadImage()
            }

            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }
        })
    }

    /**
     * Starts true for each instance and is only set to false after a reward, so a dialog stays
     * unlocked until it is recreated.
     */
    private var isLocked = true

    /**
     * 下载清晰图
     */
    private fun onUnlockClicked(path: String, view: View) {
        val config = App.viewModel.mainConfig.value

        // The confirmation appears only when the main config is already loaded and
        // photoViewControl is set, and it receives showAdThenUnlock as its callback. Otherwise the
        // ad is shown at once.
        if (null != config && config.photoViewControl) {
            val dialog = ConfirmDialogFragment { showAdThenUnlock(path) }

            dialog.showDialogSafely(
                activity,
                Strings.cipher("", "")
            )

            return
        }

        showAdThenUnlock(path)
    }

    /**
     * 忽略点击
     */
    private fun onNoopClicked(view: View) {}

    /**
     * 关闭当前对话框
     */
    private fun onCloseClicked(view: View) {
        // The view model is updated before dismissal, and the dismissal then also fires
        // onDismissCallback.
        App.viewModel.updateActiveState()
        dismissAllowingStateLoss()
    }

    private fun loadImage() {
        // For example, basePath "/data", folder "f1" and imageName "a" give "/data/f1/a.jpg". The
        // same path is used in both states.
        val path = "$basePath/${item.folder}/${imageName}.jpg"

        if (isLocked) {
            AnalyticsTracker.getInstance().trackWithMap(
                Strings.cipher("", ""),
                mapOf(
                    Strings.cipher("", "") to imageName
                )
            )

            binding.subtitleText.visibility = View.VISIBLE
            binding.badgeImage.visibility = View.VISIBLE
            binding.titleText.text = resources.getString(R.string.O0OO00O0OOoo0oo)

            // The locked image is loaded with the extra true flag. The icon gets an empty listener
            // so that taps on it do nothing while locked.
            ImageLoader.loadImage(binding.menuIcon, path, R.drawable.oO00oOooOOo, true)
            binding.menuIcon.setOnClickListener { v -> onNoopClicked(v) }
            binding.contentLayout.setOnClickListener { v -> onUnlockClicked(path, v) }
        } else {
            AnalyticsTracker.getInstance().trackEvent(
                Strings.cipher("", "")
            )

            binding.subtitleText.visibility = View.GONE
            binding.badgeImage.visibility = View.GONE
            binding.titleText.text = resources.getString(R.string.oOOO0O0OOOo00o0OO)

            ImageLoader.loadImage(binding.menuIcon, path, R.drawable.oO00oOooOOo)
            binding.menuIcon.setOnClickListener { v -> onPreviewClicked(path, v) }
            binding.contentLayout.setOnClickListener { v -> onDetailClicked(v) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag stays true for the whole time this fragment exists and is reset in onDestroy.
        PhotoGuideManager.shown = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        PhotoGuideManager.shown = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including those started by the click handlers.
        onDismissCallback.invoke()
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window

        // Fills the screen and replaces the window background with a transparent colour, so only
        // the layout itself is drawn.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cover path uses the item id, for example id 12 gives "/data/f1/12_0.png".
        ImageLoader.loadImage(
            binding.shareIcon,
            "$basePath/${item.folder}/${item.id}_0.png",
            R.drawable.oO00oOooOOo
        )

        // Records imageName in RoleCache under the item's id.
        RoleCache.addRoleIds(
            item.id.toString(),
            hashSetOf(imageName)
        )

        val content = resources.getString(R.string.o00000o00o)
        val richContent = String.format(content, item.title)

        val ss = SpannableString(richContent)
        // The colour span covers the first place the title appears in the formatted text. A null
        // title gives an empty span at index 0.
        val start = richContent.indexOf(item.title ?: "")
        val end = start + (item.title?.length ?: 0)

        val span = ForegroundColorSpan(
            Color.parseColor(Strings.cipher("", ""))
        )
        ss.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.descriptionText.text = ss

        // A tap on the cover image closes the dialog.
        binding.coverImage.setOnClickListener { onCloseClicked(it) }
        loadImage()
        pulseView(binding.contentLayout)
    }
}
