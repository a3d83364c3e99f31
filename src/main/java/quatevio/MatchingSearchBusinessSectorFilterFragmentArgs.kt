/*
 * Navigation arguments carrying one required integer, criteriaId, rebuilt from a Bundle by
 * fromBundle.
 */
package quatevio

import android.os.Bundle
import androidx.navigation.NavArgs

data class MatchingSearchBusinessSectorFilterFragmentArgs(val criteriaId: Int) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchingSearchBusinessSectorFilterFragmentArgs  {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = MatchingSearchBusinessSectorFilterFragmentArgs::class.java.classLoader
            return let {
                // The key check is needed because getInt returns 0 for a missing key, which would
                // hide an absent argument.
                if (bundle.containsKey("criteriaId")) {
                    val value = bundle.getInt("criteriaId")
                    MatchingSearchBusinessSectorFilterFragmentArgs(value)
                } else {
                    throw IllegalArgumentException("Required argument \"criteriaId\" is missing and does not have an android:defaultValue")
                }
            }
        }

    }
}
