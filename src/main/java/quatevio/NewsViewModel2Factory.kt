/*
 * Each get() looks up all six providers anew and passes them, in constructor order, to a new
 * NewsViewModel2: context, news repository, Moshi, user repository, dispatchers and connectivity.
 */
package quatevio

import android.content.Context
import com.squareup.moshi.Moshi
import javax.inject.Provider

class NewsViewModel2Factory(
    private val context: Provider<Context>,
    private val newsRepository2: Provider<NewsRepository2>,
    private val moshi: Provider<Moshi>,
    private val userRepository: Provider<UserRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<NewsViewModel2> {
    override fun get() = NewsViewModel2(context.get(), newsRepository2.get(), moshi.get(), userRepository.get(), dispatchers.get(), connectivity.get())
}
