/*
 * Builds a new ChatService on each get, giving it the vault, message DAO, dispatchers, API client
 * and chat socket repository from their providers.
 */
package quatevio

import javax.inject.Provider

class ChatServiceFactory(
    private val vault: Provider<LocalVaultWrapper2>,
    private val chatMessageDao: Provider<ChatMessageDao>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val apiClient: Provider<ApiRequest2>,
    private val chatSocket: Provider<ChatRepository>
) : bb8<ChatService> {
    override fun get() = ChatService(vault.get(), chatMessageDao.get(), dispatchers.get(), apiClient.get(), chatSocket.get())
}
