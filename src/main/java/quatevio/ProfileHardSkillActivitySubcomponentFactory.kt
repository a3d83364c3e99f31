/*
 * Lets Dagger's Android injection fill the hard skill profile activity. The provider wraps the app
 * component in a factory, whose injector sets only the activity's view model factory from the
 * component's provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.skill.ProfileHardSkillActivity
import dagger.android.AndroidInjector

class ProfileHardSkillActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ProfileHardSkillActivitySubcomponentFactory> {
    override fun get() = ProfileHardSkillActivitySubcomponentFactory(component)
}

class ProfileHardSkillActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ProfileHardSkillActivity> {
    override fun create(instance: ProfileHardSkillActivity) = AndroidInjector<ProfileHardSkillActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
