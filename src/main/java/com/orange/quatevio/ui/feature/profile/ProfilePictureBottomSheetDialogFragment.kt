/*
 * Bottom sheet that offers to delete or edit the profile picture. It exposes onDeleteClick and
 * onEditClick for the host, and both text views route clicks through ProfileSheetClickListener
 * with index 0 or 1 and this fragment. The content view is inflated by hand in setupDialog. Both
 * views are required; otherwise a NullPointerException names the first one missing.
 */
package com.orange.quatevio.ui.feature.profile

import android.app.Dialog
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.orange.quatevio.R
import quatevio.ProfileSheetClickListener

class ProfilePictureBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @JvmField
    var onDeleteClick: () -> Unit = {}
    @JvmField
    var onEditClick: () -> Unit = {}

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = dialog.layoutInflater
            .inflate(R.layout.dialog_bottomsheet_profile_picture, null, false)

        // missingViewId tracks which lookup is in progress, so the error names the delete view if
        // it is missing and the edit view otherwise.
        var missingViewId = R.id.txt_delete_image
        val txtDeleteImage: TextView? = contentView.findViewById(R.id.txt_delete_image)
        if (txtDeleteImage != null) {
            missingViewId = R.id.txt_edit_image
            val txtEditImage: TextView? = contentView.findViewById(R.id.txt_edit_image)
            if (txtEditImage != null) {
                // The cast assumes the layout root is a ConstraintLayout and throws
                // ClassCastException otherwise.
                val root = contentView as ConstraintLayout
                // The indices 0 and 1 tell ProfileSheetClickListener which of the two actions was
                // tapped.
                txtDeleteImage.setOnClickListener(ProfileSheetClickListener(0, this))
                txtEditImage.setOnClickListener(ProfileSheetClickListener(1, this))
                dialog.setContentView(root)
                return
            }
        }
        // getResourceName returns the full package:type/entry name, which identifies the missing
        // view in the message.
        val resourceName = contentView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
