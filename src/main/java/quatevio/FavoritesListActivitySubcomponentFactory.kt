/*
 * Injects the favorites list activity with a view model factory and installs the app's fragment
 * factory on its fragment manager, both taken from AppComponent.
 */
package quatevio

import com.orange.quatevio.ui.feature.favorites.FavoritesListActivity
import dagger.android.AndroidInjector

class FavoritesListActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<FavoritesListActivitySubcomponentFactory> {
    /**
     * Each get returns a new factory; the component is its only state.
     */
    override fun get() = FavoritesListActivitySubcomponentFactory(component)
}

class FavoritesListActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<FavoritesListActivity> {
    override fun create(instance: FavoritesListActivity) = AndroidInjector<FavoritesListActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates NewsFavoriteFragment, which has no empty constructor
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
