/*
 * Shows an alert with a title, a message and one OK button, all from string resources. The host
 * sets onConfirmed before showing it, and pressing OK runs that callback and then closes the
 * dialog.
 */
package com.orange.quatevio.ui.feature.profile.businesssector.suggest

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class BusinessSectorSuggestDialogValidation : DialogFragment() {
    /**
     * A copy rebuilt by the fragment manager keeps this default no-op, because the callback is not
     * saved with the fragment.
     */
    var onConfirmed: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.profile_business_sector_suggest_validation_title)
            .setMessage(R.string.profile_business_sector_suggest_validation_body)
            .setPositiveButton(R.string.common_labels_ok) { dialog, _ ->
                onConfirmed()
                dialog.dismiss()
            }.create()
}
