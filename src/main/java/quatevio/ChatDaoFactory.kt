/*
 * Hands out the chat message DAO of the database that the provider supplies.
 */
package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase
import javax.inject.Provider

class ChatDaoFactory(private val databaseProvider: Provider<QuatevioDatabase>) : bb8<ChatMessageDao> {
    override fun get(): ChatMessageDao = databaseProvider.get().chatMessageDao()
}
