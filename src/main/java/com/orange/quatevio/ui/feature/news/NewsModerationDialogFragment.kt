package com.orange.quatevio.ui.feature.news

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class NewsModerationDialogFragment(
    private val message: String? = null
): DialogFragment() {

    /**
     * Both default to no-ops, so an unset handler leaves its button only closing the dialog.
     */
    var onConfirm: () -> Unit = { }
    var onModify: () -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the fragment manager (a rotation, a restore), it has lost its message and
        // handlers, so it closes without building its dialog.
        if (message == null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        return MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.common_labels_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.common_labels_modify) { _, _ ->
                onModify()
                // Dismisses the fragment only after the modify callback has run.
                dismiss()
            }
            .create()
    }
}
