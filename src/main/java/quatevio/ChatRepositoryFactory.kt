/*
 * Builds a ChatRepository around the Moshi instance from the provider.
 */
package quatevio

import com.squareup.moshi.Moshi
import javax.inject.Provider

class ChatRepositoryFactory(private val moshi: Provider<Moshi>) : bb8<ChatRepository> {
    override fun get() = ChatRepository(moshi.get())
}
