/*
 * Shows a titled Material yes/no alert for reporting a post; Yes runs onReportConfirmed and No
 * only closes the dialog.
 */
package com.orange.quatevio.ui.feature.news

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class NewsReportDialogFragment : DialogFragment() {

    /**
     * The caller assigns this before showing; it is not saved in state, so a fragment rebuilt
     * after recreation runs this empty default.
     */
    var onReportConfirmed: () -> Unit = { }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        return MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.news_dialog_report_post_title)
            .setMessage(R.string.news_dialog_report_post_message)
            .setPositiveButton(R.string.common_labels_yes) { _, _ -> onReportConfirmed() }
            .setNegativeButton(R.string.common_labels_no, null)
            .create()
    }
}
