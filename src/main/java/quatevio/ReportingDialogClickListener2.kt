/*
 * Closes the chat reporting dialog fragment whenever any button of its dialog is clicked,
 * regardless of which button or dialog is passed in.
 */
package quatevio

import android.content.DialogInterface
import com.orange.quatevio.ui.feature.chat.message.ChatReportingDialogFragment
import com.orange.quatevio.databinding.DialogFragmentChatReportingBinding

class ReportingDialogClickListener2(private val fragment: ChatReportingDialogFragment, binding: DialogFragmentChatReportingBinding)  : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        this.fragment.dismiss()
    }
}
