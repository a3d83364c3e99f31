/*
 * Progress dialog for a picture upload. onCreateDialog inflates the layout, binds its progress bar
 * and builds a non-cancelable alert with a cancel button. updateProgress then sets the title and
 * bar for each step. binding is set only in onCreateDialog, so updateProgress must not run before
 * the dialog is created.
 */
package com.orange.quatevio.ui.feature

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R
import kotlin.math.min
import com.orange.quatevio.databinding.DialogUploadPicturesBinding

class UploadPicturesDialogFragment : DialogFragment() {

    private lateinit var binding: DialogUploadPicturesBinding

    var onCancelled: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_upload_pictures,
            null,
            false
        )
        val progressBar = contentView.findViewById<ProgressBar?>(R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.progress_bar))

        this.binding = DialogUploadPicturesBinding(contentView as RelativeLayout, progressBar)

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.feedback_sending_popin_text)
            .setView(binding.root)
            .setNegativeButton(R.string.common_labels_cancel) { dialog, _ ->
                onCancelled()
                dialog.dismiss() }
            .setOnCancelListener { dialog ->
                onCancelled()
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
    }

    fun updateProgress(context: Context, index: Int, count: Int) {
        // One-based step shown to the user, capped at count: index 1 of count 3 gives 2, and index
        // 3 of count 3 also gives 3.
        val indexLabel = min(index + 1, count)

        context.run {
            dialog?.setTitle(
                when {
                    // A single picture keeps the generic sending title rather than a step counter.
                    count > 1 ->
                        getString(R.string.news_upload_step, indexLabel.toString(), count.toString())
                    else ->
                        getString(R.string.feedback_sending_popin_text)
                }
            )
        }
        binding.progressBar.run {
            max = count
            progress = index
            // Primary progress is index and secondary runs one step ahead, marking the item being
            // sent.
            secondaryProgress = indexLabel
        }
    }

}
