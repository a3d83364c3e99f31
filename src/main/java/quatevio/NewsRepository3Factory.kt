/*
 * Each get() takes the current database and returns its getTimerDao() result as the
 * NewsRepository3.
 */
package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase
import javax.inject.Provider

class NewsRepository3Factory(private val databaseProvider: Provider<QuatevioDatabase>) : bb8<NewsRepository3> {
    override fun get(): NewsRepository3 = databaseProvider.get().getTimerDao()
}
