/*
 * Shows a consent dialog on a transparent window. Tapping close only dismisses it. Tapping accept
 * runs the onAccept callback and then dismisses.
 */
package app.alerts

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.dalrelia.EcbCricket.R

class ConsentDialogFragment : DialogFragment() {

    /**
     * The caller must assign this before the accept button is tapped; reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onAccept: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background lets the inflated layout's own shape and edges show
            // instead of the default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_video_consent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().requireViewById<ImageView>(R.id.closeImageView)
            .setOnClickListener {
                dismiss()
            }

        requireView().requireViewById<Button>(R.id.acceptButton)
            .setOnClickListener {
                // The callback runs before dismiss, so it executes while the fragment is still
                // attached.
                onAccept()
                dismiss()
            }
    }
}
