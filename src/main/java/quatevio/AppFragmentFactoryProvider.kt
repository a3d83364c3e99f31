/*
 * Wraps the map of fragment classes to their providers, read on each get, into a new
 * FragmentFactoryWithCreators.
 */
package quatevio

import androidx.fragment.app.Fragment
import javax.inject.Provider

class AppFragmentFactoryProvider(
    private val creators: Provider<out Map<Class<out Fragment>, Provider<Fragment>>>
) : bb8<FragmentFactoryWithCreators> {
    override fun get() = FragmentFactoryWithCreators(creators.get())
}
