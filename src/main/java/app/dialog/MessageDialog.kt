/*
 * Inflates a fixed message layout whose only action, the OK button, closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mellevex.app.R

// The notice that today's reward has already been claimed (InterstitialGate).
class MessageDialog : SafeDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss still closes the dialog when the host's state was already
        // saved, where dismiss would throw.
        view.findViewById<View>(R.id.message_ok).setOnClickListener { dismissAllowingStateLoss() }
    }
}
