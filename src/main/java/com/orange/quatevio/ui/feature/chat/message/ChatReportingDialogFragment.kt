/*
 * Shows an alert dialog with block and report checkboxes, titled with an optional name taken from
 * the fragment arguments. onCreate runs first and throws if the talk hash or chat ID argument is
 * missing. onCreateDialog then inflates the layout, binds the two checkboxes and passes that
 * binding to both button listeners. The validate listener also gets the parent fragment when that
 * fragment is a ChatMessagesFragment.
 */
package com.orange.quatevio.ui.feature.chat.message

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import com.orange.quatevio.databinding.DialogFragmentChatReportingBinding
import quatevio.ReportingDialogClickListener2
import quatevio.ReportingDialogClickListener
import java.security.InvalidParameterException

class ChatReportingDialogFragment : DialogFragment() {

    /**
     * Used in the dialog title and stays null when the argument is absent.
     */
    var reportingDialogExtra: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.logScreenView(activity, AppScreen.CHAT_REPORTING)

        // Read required args
        reportingDialogExtra = arguments?.getString("REPORTING_DIALOG_EXTRA")
        // Only the presence of these arguments is checked; their values are not kept on this
        // fragment.
        if (arguments?.getString("REPORTING_DIALOG_TALK_EXTRA") == null) {
            throw InvalidParameterException("Mandatory Talk hash")
        }
        if (arguments?.getString("REPORTING_DIALOG_CHAT_ID_EXTRA") == null) {
            throw InvalidParameterException("Mandatory User chat ID")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, and each checkbox lookup fails with the resource name of any
        // ID the layout lacks.
        val view = inflater.inflate(R.layout.dialog_fragment_chat_reporting, null, false)
        val checkboxBlock = view.findViewById<CheckBox>(R.id.checkbox_block)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.checkbox_block)
            )
        val checkboxReport = view.findViewById<CheckBox>(R.id.checkbox_report)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.checkbox_report)
            )
        val binding = DialogFragmentChatReportingBinding(view as ConstraintLayout, checkboxBlock, checkboxReport)

        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        // Null when the dialog's parent is not a ChatMessagesFragment, and the positive listener
        // receives that null as is.
        val chatFragment = parentFragment as? ChatMessagesFragment

        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(resources.getString(R.string.chat_alert_title, reportingDialogExtra))

        builder.setView(binding.root)

        // Both listeners get this fragment and the same binding instance.
        builder
            .setPositiveButton(
                R.string.common_labels_validate,
                ReportingDialogClickListener(chatFragment, this, binding)
            )
            .setNegativeButton(
                R.string.common_labels_cancel,
                ReportingDialogClickListener2(this, binding)
            )

        return builder.create()
    }
}
