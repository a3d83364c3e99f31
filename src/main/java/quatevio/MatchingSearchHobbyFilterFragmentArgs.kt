/*
 * Reads the hobby filter screen's required criteriaId from a navigation Bundle into an args
 * object, throwing IllegalArgumentException when the key is absent.
 */
package quatevio

import android.os.Bundle
import androidx.navigation.NavArgs

data class MatchingSearchHobbyFilterFragmentArgs(
  val criteriaId: Int
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MatchingSearchHobbyFilterFragmentArgs {
      bundle.classLoader = MatchingSearchHobbyFilterFragmentArgs::class.java.classLoader
      val __criteriaId : Int
      // Checked first because getInt returns 0 for a missing key, which would look like a real id
      // 0.
      if (bundle.containsKey("criteriaId")) {
        __criteriaId = bundle.getInt("criteriaId")
      } else {
        throw IllegalArgumentException("Required argument \"criteriaId\" is missing and does not have an android:defaultValue")
      }
      return MatchingSearchHobbyFilterFragmentArgs(__criteriaId)
    }
  }
}
