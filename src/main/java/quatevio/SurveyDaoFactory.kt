/*
 * Gets the PraditusTimerDao from the database that the provider returns, on each get call.
 */
package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase
import javax.inject.Provider

class SurveyDaoFactory(private val databaseProvider: Provider<QuatevioDatabase>) : bb8<PraditusTimerDao> {
    override fun get(): PraditusTimerDao = databaseProvider.get().praditusTimerDao()
}
