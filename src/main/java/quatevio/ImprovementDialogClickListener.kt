/*
 * Handles the improvement-program dialog buttons by updating the IMPROVEMENT_PROGRAM grant record
 * and then dismissing the dialog. Opting out also stores false under analytics_status and turns
 * off Crashlytics collection.
 */
package quatevio

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.orange.quatevio.ui.feature.about.ImprovementDialogFragment

/**
 * mode picks the button: 0 opts out, 1 opts in, and any other value throws. activity must be a
 * FragmentActivity and fragment an ImprovementDialogFragment, or the casts fail.
 */
class ImprovementDialogClickListener(
    val mode: Int,
    val activity: Any?,
    val fragment: Any?
    ) : DialogInterface.OnClickListener {
    /**
     * The clicked button index i is not used; mode alone chooses the branch.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        val fr = PermissionGroup.IMPROVEMENT_PROGRAM
        when (mode) {
            0 -> {
                // getGrantRecord must return a record, or the !! throws before any grant,
                // preference or Crashlytics change is made.
                ResourceStrings.updateGrant(
                    ResourceStrings.getGrantRecord(fr)!!,
                    false,
                    activity as FragmentActivity
                )
                (fragment as ImprovementDialogFragment).sharedPreferences?.put(
                    "analytics_status",
                    false
                )
                AnalyticsTracker.setCrashlyticsCollectionEnabled(false)
                (fragment as ImprovementDialogFragment).dismiss()
            }
            // Opting in updates only the grant, leaving the stored analytics_status flag and the
            // Crashlytics setting untouched.
            1 -> {
                ResourceStrings.updateGrant(
                    ResourceStrings.getGrantRecord(fr)!!,
                    true,
                    activity as FragmentActivity
                )
                (fragment as ImprovementDialogFragment).dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
