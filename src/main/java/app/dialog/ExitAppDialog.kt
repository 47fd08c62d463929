/*
 * The message travels in the fragment arguments and is read back when the view is built; the
 * confirm button is the only way out.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.mellevex.app.R

// Shows the server's message, then leaves the app the way ExitDialog does.
class ExitAppDialog() : SafeDialogFragment() {

    /**
     * Keeping the message in arguments rather than a field preserves it when the system recreates
     * the fragment through the no-argument constructor.
     */
    constructor(message: String) : this() {
        arguments = bundleOf(KEY_MESSAGE to message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps can't dismiss it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_exit_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the dialog is built through the no-argument constructor alone there are no
        // arguments, and the text is set to null.
        view.findViewById<TextView>(R.id.exit_app_message).text = arguments?.getString(KEY_MESSAGE)
        view.findViewById<View>(R.id.exit_app_confirm).setOnClickListener { ExitDialog.exitApp() }
    }

    companion object {
        private const val KEY_MESSAGE = "message"
    }
}
