package app.dialog

import analytics.AnalyticsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mellevex.app.base.App
import app.ui.binding.TextRowBinding
import ui.dimen2.getScreenWidth
import ui.dimen.Strings

class ConfirmDialogFragment(private val onConfirm: () -> Unit = {}) : SafeDialogFragment() {

    private lateinit var binding: TextRowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = TextRowBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        context?.let {
            val width = it.getScreenWidth()
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
        binding.secondaryText.setOnClickListener {
            onConfirm.invoke()
            AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))
            dismissAllowingStateLoss()
        }
        binding.primaryText.setOnClickListener {
            App.viewModel.updateActiveState()
            dismissAllowingStateLoss()
        }
    }

}
