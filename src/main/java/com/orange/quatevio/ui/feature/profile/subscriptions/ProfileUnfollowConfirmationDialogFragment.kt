/*
 * Shows an unfollow confirmation alert. The positive button runs onConfirm, which the caller sets
 * before showing the dialog, and cancel only dismisses it.
 */
package com.orange.quatevio.ui.feature.profile.subscriptions

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class ProfileUnfollowConfirmationDialogFragment : DialogFragment() {

  /**
   * Defaults to a no-op, so confirming does nothing unless a caller replaced it.
   */
  var onConfirm: () -> Unit = {}

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Throws IllegalStateException if the fragment is not attached to an activity.
    val activity = activity ?: error("Activity cannot be null")
    val dialogBuilder = MaterialAlertDialogBuilder(activity)
      .setTitle(R.string.profile_subscribers_confirm_unfollow_title)
      .setMessage(R.string.profile_subscribers_confirm_unfollow_body)
      .setPositiveButton(R.string.profile_subscribers_confirm_unfollow_action_title) { _, _ -> onConfirm() }
      .setNegativeButton(R.string.common_labels_cancel, null)

    return dialogBuilder.create()
  }

}
