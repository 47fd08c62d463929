package app.dialog

import analytics.AnalyticsTracker
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mellevex.app.R
import com.mellevex.app.base.App
import app.ui.binding.ProfileCardBinding
import ui.dimen.Strings

class CountDialogFragment(
    private val count: Int = 0,
    private val onConfirm: (Int) -> Unit = {},
) : BaseHiddenDialogFragment() {

    private lateinit var binding: ProfileCardBinding
    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = ProfileCardBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        App.viewModel.updateActiveState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
        val templateText = resources.getString(R.string.count_message)
        val content = String.format(templateText, count.toString())
        val spannableString = SpannableString(content)
        // Highlight the count inside the formatted message
        val start = content.indexOf(count.toString())
        val highlightColor =
            if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) Color.parseColor(Strings.cipher("", "")) else Color.parseColor(Strings.cipher("", ""))
        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            start,
            start + count.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.ageText.text = spannableString
        binding.bioText.setOnClickListener {
            onConfirm.invoke(count)
            dismissAllowingStateLoss()
        }
        binding.badgeImage.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}
