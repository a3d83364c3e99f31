/*
 * The provider class wraps the app component in a new factory on each get. When that factory's
 * injector runs on a ProfileSpokenLanguageActivity, it sets only the activity's viewModelFactory,
 * from the component's provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageActivity
import dagger.android.AndroidInjector

class ProfileSpokenLanguageActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ProfileSpokenLanguageActivitySubcomponentFactory> {
    override fun get() = ProfileSpokenLanguageActivitySubcomponentFactory(component)
}

class ProfileSpokenLanguageActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ProfileSpokenLanguageActivity> {
    override fun create(instance: ProfileSpokenLanguageActivity) = AndroidInjector<ProfileSpokenLanguageActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
