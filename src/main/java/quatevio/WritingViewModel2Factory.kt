/*
 * Builds a new WritingViewModel2 on each get from the user repository and Moshi providers.
 */
package quatevio

import com.squareup.moshi.Moshi
import javax.inject.Provider

class WritingViewModel2Factory(
    private val userRepository: Provider<UserRepository>,
    private val moshi: Provider<Moshi>
) : bb8<WritingViewModel2> {
    override fun get() = WritingViewModel2(userRepository.get(), moshi.get())
}
