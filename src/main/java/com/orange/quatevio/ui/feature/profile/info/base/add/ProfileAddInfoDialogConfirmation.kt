package com.orange.quatevio.ui.feature.profile.info.base.add

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import quatevio.ProfileAddInfoConfig

/**
 * The title, message template and button labels all come from config through delegation.
 */
class ProfileAddInfoDialogConfirmation(private val config: ProfileAddInfoConfig, @JvmField val suggestion: String) : DialogFragment(),
    ProfileAddInfoConfig by config {
    @JvmField var onConfirmed: () -> Unit = {}
    @JvmField var onSuggestionPicked: (String) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(suggestConfirmTitleRes)
            .setMessage(getString(suggestConfirmBodyRes, suggestion))
            .setNegativeButton(cancelRes) { _, _ -> onConfirmed() }
            .setPositiveButton(okRes) { _, _ -> onSuggestionPicked(suggestion) }
            .create()
}
