package com.orange.quatevio.ui.feature.profile.info.base.add

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import quatevio.ProfileAddInfoConfig

class ProfileAddInfoDialogValidation(private val config: ProfileAddInfoConfig) : DialogFragment(),
    ProfileAddInfoConfig by config {
    var onConfirmed: () -> Unit = {}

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
