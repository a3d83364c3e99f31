/*
 * FragmentFactory that builds a fragment from a provider registered for its class and otherwise
 * falls back to the default factory.
 */
package quatevio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.lang.ClassLoader
import javax.inject.Provider

class FragmentFactoryWithCreators(creators: Map<Class<out Fragment>, Provider<Fragment>>) : FragmentFactory() {
    @JvmField
    val creators: Map<Class<out Fragment>, Provider<Fragment>>

    init {
        this.creators = creators
    }

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The class loaded from the name is the key used to look up the provider.
        val frClass: Class<out Fragment> = loadFragmentClass(classLoader, className)
        val lazy: Provider<Fragment>? = creators.get(frClass)
        if (lazy != null) {
            val fr: Fragment? = lazy.get()
            if (fr != null) {
                return fr
            }
        }
        // Reached when no provider is registered for the class or the provider returns null.
        return super.instantiate(classLoader, className)
    }
}
