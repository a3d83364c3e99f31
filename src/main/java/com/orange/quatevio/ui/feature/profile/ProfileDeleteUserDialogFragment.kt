/*
 * Confirmation dialog for deleting the account. The host assigns onConfirm, which runs only when
 * the delete button is pressed; cancel just dismisses the dialog.
 */
package com.orange.quatevio.ui.feature.profile

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.orange.quatevio.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ProfileDeleteUserDialogFragment : DialogFragment() {

    /**
     * This is a plain property that is not saved in arguments or state. A dialog recreated by the
     * system holds the no-op default until the host assigns it again.
     */
    var onConfirm: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws IllegalStateException if the dialog is built while the fragment is not
        // attached to an activity.
        val context = activity ?: error("Activity cannot be null")
        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.profile_delete_account_confirm_title)
            .setMessage(R.string.profile_delete_account_confirm_body)
            .setPositiveButton(R.string.common_labels_delete) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.common_labels_cancel, null)
            .create()
    }
}
