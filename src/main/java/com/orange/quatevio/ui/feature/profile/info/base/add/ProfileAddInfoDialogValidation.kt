package com.orange.quatevio.ui.feature.profile.info.base.add

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import quatevio.ProfileAddInfoConfig

class ProfileAddInfoDialogValidation(private val config: ProfileAddInfoConfig = ProfileAddInfoDialogConfirmation.Unset) : DialogFragment(),
    ProfileAddInfoConfig by config {
    var onConfirmed: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the fragment manager (a rotation, a restore), it has lost its config and
        // callback, so it closes without building its dialog.
        if (config === ProfileAddInfoDialogConfirmation.Unset) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(validationTitleRes)
            .setMessage(validationBodyRes)
            .setPositiveButton(validationOkRes) { dialog, _ ->
                onConfirmed()
                // onConfirmed runs before dismiss, while the dialog is still showing; the texts
                // come from config through delegation.
                dialog.dismiss()
            }.create()
}
