/*
 * A bottom sheet callback that reacts only when the sheet becomes hidden; sliding is ignored.
 */
package quatevio

import android.view.View
import com.giphy.sdk.ui.views.UserProfileInfoDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ProfileSheetCallback(@JvmField val dialog: UserProfileInfoDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // When z0 is set, it must be a FragmentProfileListener or the cast throws. Its
            // fragment's overlay is hidden before B1 is called.
            dialog.z0?.let {
                val giphyFragment = (it as FragmentProfileListener).fragment
                val overlay = giphyFragment.baseViewOverlay
                overlay.visibility = View.INVISIBLE
            }
            dialog.B1(false, false)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
