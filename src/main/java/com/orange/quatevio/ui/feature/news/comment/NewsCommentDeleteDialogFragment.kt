/*
 * Shows a confirmation dialog for deleting a news comment and runs the caller-supplied onConfirm
 * callback only when the Delete button is tapped. Cancel just dismisses the dialog. The callback
 * is a plain field, so it is not kept in saved state and must be assigned on each new fragment
 * instance.
 */
package com.orange.quatevio.ui.feature.news.comment

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class NewsCommentDeleteDialogFragment : DialogFragment() {
    /**
     * Defaults to a no-op, so tapping Delete before a caller assigns a callback does nothing.
     */
    var onConfirm: () -> Unit = NoOpAction

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        return MaterialAlertDialogBuilder(activity)
            .setMessage(R.string.news_dialog_delete_comment_message)
            .setPositiveButton(R.string.common_labels_delete) { _,_ ->
                onConfirm()
            }
            .setNegativeButton(R.string.common_labels_cancel, null)
            .create()
    }

    private object NoOpAction : Function0<Unit> {
        override fun invoke() = Unit
    }
}
