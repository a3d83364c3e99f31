/*
 * Routes a click to its owner, which must be a ProfilePictureBottomSheetDialogFragment. Kind 0
 * invokes the owner's onDeleteClick callback and kind 1 its onEditClick. Any other kind raises a
 * NullPointerException when the view is clicked.
 */
package quatevio;

import android.view.View;

import com.orange.quatevio.ui.feature.profile.ProfilePictureBottomSheetDialogFragment;

public final class ProfileSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ProfileSheetClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ProfilePictureBottomSheetDialogFragment) owner).onDeleteClick.invoke();
                break;
            case 1:
                ((ProfilePictureBottomSheetDialogFragment) owner).onEditClick.invoke();
                break;
            default:
                throw null;
        }
    }
}
