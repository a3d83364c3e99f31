/*
 * Shows a yes/no confirmation dialog for reporting a news comment. Only the positive button runs
 * the caller's onConfirm callback.
 */
package com.orange.quatevio.ui.feature.news.comment

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class NewsCommentReportDialogFragment : DialogFragment() {

    /**
     * The default does nothing. The caller assigns this before showing the dialog, and only the
     * positive button invokes it.
     */
    var onConfirm: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The builder needs the host activity, so creating the dialog while the fragment is
        // detached throws instead of returning a dialog.
        return activity?.let {
            val builder = MaterialAlertDialogBuilder(it)
            builder.setTitle(R.string.news_dialog_report_comment_title)
            builder.setMessage(R.string.news_dialog_report_comment_message)
            builder.setPositiveButton(R.string.common_labels_yes) { _, _ ->
                onConfirm.invoke()
            }
            // Passing a null listener means "No" only dismisses the dialog and never calls
            // onConfirm.
            builder.setNegativeButton(R.string.common_labels_no, null)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
