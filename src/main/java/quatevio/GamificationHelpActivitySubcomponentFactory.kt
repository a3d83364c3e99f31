/*
 * Injects a GamificationHelpActivity. The provider class makes a new factory on each get.
 */
package quatevio

import com.orange.quatevio.ui.feature.gamification.help.GamificationHelpActivity
import dagger.android.AndroidInjector

class GamificationHelpActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<GamificationHelpActivitySubcomponentFactory> {
    override fun get() = GamificationHelpActivitySubcomponentFactory(component)
}

/**
 * Each injector this factory creates sets the activity's viewModelFactory from the component's
 * provider at the moment the activity is injected.
 */
class GamificationHelpActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<GamificationHelpActivity> {
    override fun create(instance: GamificationHelpActivity) = AndroidInjector<GamificationHelpActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
