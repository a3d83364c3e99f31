/*
 * Callback invoked with a GamificationWeekly once it has been loaded.
 */
package quatevio

import com.orange.quatevio.domain.GamificationWeekly

interface GamificationWeeklyListener {

    fun onGamificationWeeklyLoaded(gamificationWeekly: GamificationWeekly)
}
