/*
 * The provider class wraps the app component in a new factory on each get. The resulting injector
 * only sets a ProfileSchoolActivity's viewModelFactory and installs no fragment factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolActivity
import dagger.android.AndroidInjector

class ProfileSchoolActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ProfileSchoolActivitySubcomponentFactory> {
    override fun get() = ProfileSchoolActivitySubcomponentFactory(component)
}

class ProfileSchoolActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ProfileSchoolActivity> {
    override fun create(instance: ProfileSchoolActivity) = AndroidInjector<ProfileSchoolActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
