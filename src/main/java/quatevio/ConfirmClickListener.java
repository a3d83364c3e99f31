/*
 * Handles a button press on a profile add-info confirmation dialog: the kind chooses which of the
 * dialog's callbacks to run, and the dialog is then dismissed.
 */
package quatevio;

import android.content.DialogInterface;

import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoDialogConfirmation;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 runs onConfirmed and 1 passes the dialog's suggestion to onSuggestionPicked; any other
     * value makes onClick throw a NullPointerException.
     */
    public final int kind;
    /**
     * Cast to ProfileAddInfoDialogConfirmation on every click for both kinds, so it must be one.
     */
    public final Object target;

    public ConfirmClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ProfileAddInfoDialogConfirmation profileAddInfoDialogConfirmation = (ProfileAddInfoDialogConfirmation) this.target;
            profileAddInfoDialogConfirmation.onSuggestionPicked.invoke(profileAddInfoDialogConfirmation.suggestion);
            dialogInterface.dismiss();
            return;
        }
        ((ProfileAddInfoDialogConfirmation) this.target).onConfirmed.invoke();
        dialogInterface.dismiss();
    }
}
