/*
 * Navigation arguments holding one required integer, read from a Bundle by fromBundle; equals,
 * hashCode and toString depend on that value alone.
 */
package quatevio

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the matching search hard skill filter fragment. */
class MatchingSearchHardSkillFilterFragmentArgs(val criteriaId: Int) : NavArgs {

    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): MatchingSearchHardSkillFilterFragmentArgs {
            // Sets this class's loader on the bundle before anything is read from it.
            bundle.setClassLoader(MatchingSearchHardSkillFilterFragmentArgs::class.java.classLoader)
            // The key is checked first because getInt returns 0 for a missing key, which would
            // hide an absent argument.
            if (bundle.containsKey("criteriaId")) {
                val criteriaId = bundle.getInt("criteriaId")
                return MatchingSearchHardSkillFilterFragmentArgs(criteriaId)
            } else {
                throw IllegalArgumentException("Required argument \"criteriaId\" is missing and does not have an android:defaultValue")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        other as? MatchingSearchHardSkillFilterFragmentArgs ?: return false
        if (this.criteriaId != other.criteriaId) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal criteriaId values give equal hashes, in line with equals; criteriaId 7 hashes to
        // 7.
        return this.criteriaId
    }

    override fun toString(): String {
        return "MatchingSearchHardSkillFilterFragmentArgs(criteriaId=$criteriaId)"
    }
}
