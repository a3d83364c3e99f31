/*
 * Yes and No confirmation shown before the profile photo is removed. The host assigns onConfirm,
 * which runs only on Yes; No just dismisses the dialog.
 */
package com.orange.quatevio.ui.feature.profile

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.orange.quatevio.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ProfilePictureDeleteDialogFragment : DialogFragment() {

    /**
     * Like the account deletion dialog, this callback is not kept in saved state. After the system
     * recreates the dialog, it is a no-op until the host assigns it again.
     */
    var onConfirm: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This fails with IllegalStateException when the fragment is not attached to an activity.
        val context = activity ?: error("Activity cannot be null")
        return MaterialAlertDialogBuilder(context)
            .setTitle(getString(R.string.profile_photo_delete_confirmation_title))
            .setMessage(getString(R.string.profile_photo_delete_confirmation_body))
            .setPositiveButton(R.string.common_labels_yes) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.common_labels_no, null)
            .create()
    }
}
