/*
 * Expands the profile dialog's channel description to unlimited lines, then passes the body's
 * height and the value 3 to its BottomSheetBehavior.
 */
package quatevio

import com.giphy.sdk.ui.views.UserProfileInfoDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

class UserProfileBottomSheetSetup(val dialog: UserProfileInfoDialog) : Runnable {
    override fun run() {
        val binding = dialog.userProfileInfoDialogBinding
        binding.channelDescription.setMaxLines(Integer.MAX_VALUE);
        // The height is read when run, so the body must already be measured. Before layout it is
        // 0.
        BottomSheetBehavior.from(binding.body).L(binding.body.height)
        BottomSheetBehavior.from(binding.body).M(3)
    }
}
