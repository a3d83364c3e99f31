/*
 * The provider class wraps the app component in a new factory on each get. When that factory's
 * injector runs on a ProfileHobbyActivity, it sets the activity's viewModelFactory from the
 * component's provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.hobby.ProfileHobbyActivity
import dagger.android.AndroidInjector

class ProfileHobbyActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ProfileHobbyActivitySubcomponentFactory> {
    override fun get() = ProfileHobbyActivitySubcomponentFactory(component)
}

class ProfileHobbyActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ProfileHobbyActivity> {
    override fun create(instance: ProfileHobbyActivity) = AndroidInjector<ProfileHobbyActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
