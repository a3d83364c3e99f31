/*
 * Injects a GamificationWeelkyAllRewardActivity.
 */
package quatevio

import com.orange.quatevio.ui.feature.gamification.weekly.GamificationWeelkyAllRewardActivity
import dagger.android.AndroidInjector

/**
 * Each get makes a fresh factory bound to the same AppComponent.
 */
class GamificationWeelkyAllRewardActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<GamificationWeelkyAllRewardActivitySubcomponentFactory> {
    override fun get() = GamificationWeelkyAllRewardActivitySubcomponentFactory(component)
}

class GamificationWeelkyAllRewardActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<GamificationWeelkyAllRewardActivity> {
    /**
     * The returned injector sets the activity's viewModelFactory, read from the component's
     * provider when the activity is injected rather than when the factory is made.
     */
    override fun create(instance: GamificationWeelkyAllRewardActivity) = AndroidInjector<GamificationWeelkyAllRewardActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
