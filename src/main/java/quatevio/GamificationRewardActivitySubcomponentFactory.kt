/*
 * Injects a GamificationRewardActivity in two steps: the provider returns a new factory on each
 * get, and that factory's injector assigns the activity's viewModelFactory from the component's
 * viewModelFactoryProvider.
 */
package quatevio

import com.orange.quatevio.ui.feature.gamification.reward.GamificationRewardActivity
import dagger.android.AndroidInjector

class GamificationRewardActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<GamificationRewardActivitySubcomponentFactory> {
    override fun get() = GamificationRewardActivitySubcomponentFactory(component)
}

class GamificationRewardActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<GamificationRewardActivity> {
    override fun create(instance: GamificationRewardActivity) = AndroidInjector<GamificationRewardActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
