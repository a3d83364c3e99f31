/*
 * Supplies UserSource as the database's userDao, fetching the database from its provider each
 * time.
 */
package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase
import javax.inject.Provider

class UserSourceFactory(private val databaseProvider: Provider<QuatevioDatabase>) : bb8<UserSource> {
    override fun get(): UserSource = databaseProvider.get().userDao()
}
