/*
 * Non-cancelable dialog announcing an app update: the positive button runs one callback, and any
 * other way of closing runs the other. A flag set by that button is read in onDismiss so that the
 * dismiss following the click does not also run onOtherListener.
 */
package com.orange.quatevio.ui.feature

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class AppUpdateAvailableDialogFragment(
    private val onPositiveButtonClickListener: () -> Unit,
    private val onOtherListener: () -> Unit
) : DialogFragment() {

    /**
     * Held only in memory, so a recreated instance starts again at false.
     */
    private var positiveClicked: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.common_force_update_title)
            .setMessage(R.string.common_force_update_body)
            .setCancelable(false)
            .setPositiveButton(R.string.common_force_update_button) { _, _ ->
                positiveClicked = true
                onPositiveButtonClickListener()
            }
            .setOnDismissListener { onOtherListener() }
            .setOnCancelListener { onOtherListener() }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        if (!positiveClicked) {
            onOtherListener()
        }
        super.onDismiss(dialog)
    }
}
