package com.orange.quatevio.ui.feature

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class ErrorDialogFragment(private val message: String? = null) : DialogFragment() {

    /**
     * Runs when the dialog closes, whether by the OK button, by cancel or by dismissal.
     */
    var onDismissed: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the fragment manager (a rotation, a restore), it has lost its message and
        // handlers, so it closes without building its dialog.
        if (message == null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(
            activity ?: throw IllegalStateException("Activity cannot be null")
        )
            .setTitle(R.string.common_technical_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.common_labels_ok) { dialog, _ -> dialog.dismiss() }
            .create()

    /**
     * A cancel is followed by a dismiss, so onDismissed runs from onDismiss only.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}
