/*
 * Navigation arguments holding one required integer, criteriaId, read back from a Bundle.
 */
package quatevio

import android.os.Bundle
import androidx.navigation.NavArgs

data class MatchingSearchSchoolFilterFragmentArgs(
    val criteriaId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchingSearchSchoolFilterFragmentArgs {
            bundle.classLoader = MatchingSearchSchoolFilterFragmentArgs::class.java.classLoader
            return MatchingSearchSchoolFilterFragmentArgs(
                if (bundle.containsKey("criteriaId")) {
                    bundle.getInt("criteriaId")
                } else {
                    throw IllegalArgumentException("Required argument \"criteriaId\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
