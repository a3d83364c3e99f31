package com.orange.quatevio.ui.feature.profile.info.base.add

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import quatevio.ProfileAddInfoConfig

/**
 * The title, message template and button labels all come from config through delegation.
 */
class ProfileAddInfoDialogConfirmation(private val config: ProfileAddInfoConfig = Unset, @JvmField val suggestion: String = "") : DialogFragment(),
    ProfileAddInfoConfig by config {
    @JvmField var onConfirmed: () -> Unit = {}
    @JvmField var onSuggestionPicked: (String) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the fragment manager (a rotation, a restore), it has lost its config,
        // suggestion and callbacks, so it closes without building its dialog.
        if (config === Unset) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(suggestConfirmTitleRes)
            .setMessage(getString(suggestConfirmBodyRes, suggestion))
            .setNegativeButton(cancelRes) { _, _ -> onConfirmed() }
            .setPositiveButton(okRes) { _, _ -> onSuggestionPicked(suggestion) }
            .create()

    // The config of a dialog made again by the fragment manager, which never shows
    internal object Unset : ProfileAddInfoConfig {
        override val suggestRes = 0
        override val suggestConfirmTitleRes = 0
        override val suggestConfirmBodyRes = 0
        override val okRes = 0
        override val cancelRes = 0
        override val validationTitleRes = 0
        override val validationBodyRes = 0
        override val validationOkRes = 0
    }
}
