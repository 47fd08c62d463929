/*
 * Reads the report page address from the shared main config only when report is tapped, hands it
 * to any app that can view it, and closes the sheet either way.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.LogUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mellevex.app.R
import com.mellevex.app.base.App

// The bottom sheet opened on a long press or the "more" buttons: report (opens the report page) or cancel.
class SelectionSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_selection_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.selection_report).setOnClickListener {
            // This is null while the main config has not loaded or lacks the field; report then
            // just closes the sheet.
            val url = App.viewModel.mainConfig.value?.showJuPageUrl
            if (!TextUtils.isEmpty(url)) {
                // Starting the view intent can throw, for example when no installed app handles
                // the address; the error is logged and the sheet still closes.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (exception: Exception) {
                    LogUtils.e("SelectionSheetDialog", "report page Exception $exception")
                }
            }
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.selection_cancel).setOnClickListener { dismissAllowingStateLoss() }
    }
}
