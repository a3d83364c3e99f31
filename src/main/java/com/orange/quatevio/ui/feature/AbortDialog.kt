package com.orange.quatevio.ui.feature

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

internal class AbortDialog(
    private val message: String? = null,
    private val title: Int? = null
) : DialogFragment() {

    /**
     * By default a confirmed abort closes the host activity. If the dialog is detached, it does
     * nothing.
     */
    var onAbort: () -> Unit = { activity?.finish() }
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

    /**
     * Throws when not attached to an activity. A null title falls back to the default abort title.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(activity ?: throw IllegalStateException("Activity cannot be null"))
            .setTitle(title ?: R.string.profile_abort_alert_title)
            .setMessage(message)
            .setPositiveButton(R.string.common_labels_yes) { _, _ -> onAbort() }
            .setNegativeButton(R.string.common_labels_no) { _, _ -> onDismissed() }
            .create()
}
