package quatevio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriberFragment
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionFragment

/** The two pages of the follow lists: whom the user follows (0), and who follows the user (1). */
class ProfileSubscriptionPagerAdapter(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager
) : FragmentStateAdapter(fragmentManager, activity.lifecycle) {

    private val fragmentClasses = listOf(ProfileSubscriptionFragment::class.java, ProfileSubscriberFragment::class.java)

    override fun getItemCount() = fragmentClasses.size

    // Built by the fragment factory, which hands the pages their navigator
    override fun createFragment(position: Int): Fragment =
        fragmentManager.fragmentFactory.instantiate(activity.classLoader, fragmentClasses[position].name)
}
