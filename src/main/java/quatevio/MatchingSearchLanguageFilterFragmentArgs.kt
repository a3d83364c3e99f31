/*
 * Navigation arguments holding one required Int, criteriaId. fromBundle throws
 * IllegalArgumentException when the bundle lacks it.
 */
package quatevio

import android.os.Bundle
import androidx.navigation.NavArgs

data class MatchingSearchLanguageFilterFragmentArgs(
    val criteriaId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchingSearchLanguageFilterFragmentArgs {
            bundle.classLoader = MatchingSearchLanguageFilterFragmentArgs::class.java.classLoader
            val __criteriaId : Int
            // containsKey is checked because getInt returns 0 for a missing key, which could not
            // be told apart from a real 0.
            if (bundle.containsKey("criteriaId")) {
                __criteriaId = bundle.getInt("criteriaId")
            } else {
                throw IllegalArgumentException("Required argument \"criteriaId\" is missing and does not have an android:defaultValue")
            }
            return MatchingSearchLanguageFilterFragmentArgs(
                __criteriaId
            )
        }
    }
}
