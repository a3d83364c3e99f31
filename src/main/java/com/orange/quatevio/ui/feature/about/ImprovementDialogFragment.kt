/*
 * A warning dialog shown when the improvement program toggle is switched off, offering confirm and
 * cancel buttons, each handled by an ImprovementDialogClickListener built with its own number, 0
 * for confirm and 1 for cancel. The preferences arrive only through the constructor, so an
 * instance made again by the fragment manager has none and closes itself in onCreate.
 */
package com.orange.quatevio.ui.feature.about

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R
import quatevio.ImprovementDialogClickListener
import quatevio.LocalVaultWrapper2

class ImprovementDialogFragment(var sharedPreferences: LocalVaultWrapper2? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the fragment manager (a rotation, a restore), it has lost its preferences,
        // so it closes without building its dialog.
        if (sharedPreferences == null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws instead of building a dialog when the fragment is not attached to an activity.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val builder = MaterialAlertDialogBuilder(activity)
        builder.setTitle(R.string.otb_desactivation_dialog_title_warning)
        builder.setMessage(R.string.otb_desactivation_dialog_message_warning)

        builder
            .setPositiveButton(
                R.string.common_labels_confirm,
                ImprovementDialogClickListener(0, activity, this)
            )
            .setNegativeButton(
                R.string.common_labels_cancel,
                ImprovementDialogClickListener(1, activity, this))
        builder.setCancelable(false)
        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The safe calls cover the case where onCreate turned showsDialog off and no dialog was
        // built.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


}
