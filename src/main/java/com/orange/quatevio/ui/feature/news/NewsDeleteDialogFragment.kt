/*
 * Shows a Material alert asking to confirm deleting a post; the Delete button runs
 * onDeleteConfirmed and Cancel only closes the dialog.
 */
package com.orange.quatevio.ui.feature.news

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class NewsDeleteDialogFragment : DialogFragment() {

    /**
     * The caller sets this before showing; it is not saved, so a recreated instance starts with
     * this no-op.
     */
    var onDeleteConfirmed: () -> Unit = { }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog{
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        return MaterialAlertDialogBuilder(activity)
            .setMessage(R.string.news_dialog_delete_post_message)
            .setPositiveButton(R.string.common_labels_delete) { _, _ -> onDeleteConfirmed() }
            .setNegativeButton(R.string.common_labels_cancel, null)
            .create()
    }
}
