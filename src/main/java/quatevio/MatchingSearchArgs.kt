package quatevio

import android.os.Bundle
import androidx.navigation.NavArgs
import com.orange.quatevio.domain.MatchingSearch

/** The search screen's argument: the search it starts from, or none. */
data class MatchingSearchArgs(val matchingSearch: MatchingSearch? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchingSearchArgs {
            bundle.classLoader = MatchingSearchArgs::class.java.classLoader
            return MatchingSearchArgs(bundle.getParcelable("matchingSearch"))
        }
    }
}
