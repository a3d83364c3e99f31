/*
 * Supplies ViewPager2 with one page per OnBoardingScreen. The item count is the list size, and
 * each page is a new OnBoardingContentFragment given its position and that screen's image, title
 * and description ids. Page state goes through the host fragment's child fragment manager and
 * lifecycle, so positions must stay within the list.
 */
package quatevio

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.orange.quatevio.ui.feature.onboarding.OnBoardingContentFragment

class OnBoardingPagerAdapter(
    fragment: Fragment,
    private val onBoardingPageList: List<OnBoardingScreen>
): FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    override fun getItemCount(): Int = onBoardingPageList.size

    override fun createFragment( position: Int): Fragment {
        val onBoardingScreen = onBoardingPageList[position]
        val onBoardingContentFragment = OnBoardingContentFragment()
        onBoardingContentFragment.apply {
            this.position = position
            this.imageId = onBoardingScreen.imageId
            this.titleId = onBoardingScreen.titleId
            this.descriptionId = onBoardingScreen.descriptionId
        }
        return onBoardingContentFragment
    }
}
