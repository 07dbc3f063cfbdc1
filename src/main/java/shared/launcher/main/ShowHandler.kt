/*
 * Runs as the dialog's show listener because an AlertDialog's message view exists only once the
 * dialog shows. The cast requires an androidx AlertDialog, and a dialog with no message view is
 * skipped.
 */
package shared.launcher.main

import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalrelia.EcbCricket.MainActivity

/**
 * Once the consent dialog shows, the links in its message can be followed.
 */
class ShowHandler(private val factory: MainActivity.ConsentDialogFactory) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (dialog as AlertDialog).findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
