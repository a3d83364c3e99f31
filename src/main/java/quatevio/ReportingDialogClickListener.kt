/*
 * Handles the reporting dialog's button by reading the block and report checkboxes. It asks the
 * chat fragment to report, block or do both, then dismisses the dialog; a null fragment still gets
 * the dismissal.
 */
package quatevio

import android.content.DialogInterface
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment
import com.orange.quatevio.ui.feature.chat.message.ChatReportingDialogFragment
import com.orange.quatevio.databinding.DialogFragmentChatReportingBinding

internal class ReportingDialogClickListener(
    private val chatFragment: ChatMessagesFragment?,
    private val reportingFragment: ChatReportingDialogFragment,
    private val binding: DialogFragmentChatReportingBinding,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // When both boxes are checked, it makes the single combined call reportUser(true) and
        // returns, so neither of the single actions below also runs.
        if (binding.checkboxBlock.isChecked && binding.checkboxReport.isChecked) {
            chatFragment?.reportUser(true)
            reportingFragment.dismiss()
            return
        }

        if (binding.checkboxReport.isChecked) {
            chatFragment?.reportUser()
            reportingFragment.dismiss()
        }

        // With neither box checked, nothing is called and the dialog stays open.
        if (binding.checkboxBlock.isChecked) {
            chatFragment?.blockUser()
            reportingFragment.dismiss()
        }
    }
}
