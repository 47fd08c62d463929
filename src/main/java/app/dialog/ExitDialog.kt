/*
 * Shows a bottom-sheet exit prompt with a transparent, undimmed background. The exit button ends
 * every app task and then the process, while the cancel button only dismisses the sheet. onCreate
 * applies the dialog style, and onCreateView inflates the FooterBinding that getBinding later
 * returns. onViewCreated wires the two buttons and logs an analytics event. A dismissal records
 * the current time in AppBase.instance.lastRefresh, the same field LoadingFragment writes in
 * setupViews.
 */
package app.dialog

import analytics.AnalyticsTracker
import android.app.ActivityManager
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.FooterBinding
import com.google.android.material.R
import com.mellevex.app.R.style
import com.mellevex.app.base.AppBase
import ui.dimen.Strings
import kotlin.system.exitProcess

class ExitDialog : BaseBottomSheetDialogFragment() {
    //region ---------------------------- fields -----------------------------------------------------------------------------------
    private lateinit var binding: FooterBinding

    //endregion ------------------------ fields -----------------------------------------------------------------------------------
    //region ---------------------------- overrides --------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, or it has no
        // effect on it.
        setStyle(
            STYLE_NORMAL,
            style.DialogTheme
        )
    }

    override fun getBinding(): ViewBinding {
        // Throws if called before onCreateView, because binding is lateinit and is only assigned
        // there.
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates from the fragment's own layoutInflater with no parent rather than from the
        // inflater parameter; the returned root becomes the fragment's view.
        binding = FooterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppBase.instance.lastRefresh = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            try {
                val viewBackground =
                    view?.parent as? ViewGroup
                viewBackground?.setBackgroundResource(android.R.color.transparent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A dim amount of zero leaves the screen behind the sheet fully visible.
        dialog?.window?.setDimAmount(0.0f)
        // Looks up the Material bottom-sheet frame by its library id; if it is not found, nothing
        // is changed.
        val bottomSheet: View? = dialog?.findViewById(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        // The event name comes from Strings.cipher, and the event is logged each time the view is
        // created.
        AnalyticsTracker.getInstance().trackEvent(Strings.cipher("", ""))

        binding.exitButton.setOnClickListener {
            exitApp()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    //endregion ------------------------ overrides --------------------------------------------------------------------------------
    //region ---------------------------- funs -------------------------------------------------------------------------------------
    companion object {
    /**
     * Reachable without a dialog instance through the companion object; because exitProcess never
     * returns, no code after a call to exitApp runs.
     */
    fun exitApp() {
        // Terminar todas las actividades
        val am = AppBase.instance.applicationContext.getSystemService(Strings.cipher("", "")) as ActivityManager
        // Finishes each of the app's tasks and removes it from recents before the process ends
        // with status 0; the cast above fails if the service named by Strings.cipher is not an
        // ActivityManager.
        for (task in am.appTasks) {
            task.finishAndRemoveTask()
        }

        // Terminar el proceso
        exitProcess(0)
    }
    }
    //endregion ------------------------ funs -------------------------------------------------------------------------------------
}
