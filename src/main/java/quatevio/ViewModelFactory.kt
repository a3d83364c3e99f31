package quatevio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Gives every screen its view model from the component's map; a class not in the map is made by
 * the provider of a class it is assignable from.
 */
class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        return creator.get() as T
    }
}

class ViewModelFactoryProvider(
    private val creators: Provider<out Map<Class<out ViewModel>, Provider<ViewModel>>>
) : bb8<ViewModelFactory> {
    override fun get() = ViewModelFactory(creators.get())
}
