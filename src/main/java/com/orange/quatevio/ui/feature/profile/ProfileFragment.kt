/*
 * Shows the profile tabs as a ViewPager fed by ProfilePagerAdapter and linked both ways to a
 * TabLayout. Selecting a tab moves the pager through ViewPagerOnTabSelectedListener, and swiping a
 * page moves the tab through TabLayoutOnPageChangeListener. Each tab's content description takes
 * the accessibility form "position of count, title"; it is updated on selection changes and seeded
 * by hand for the first two tabs. The initial tab comes from the activity intent.
 */
package com.orange.quatevio.ui.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.orange.quatevio.R
import com.orange.quatevio.ui.InjectingBaseFragment
import androidx.fragment.app.FragmentFactory
import com.orange.quatevio.databinding.FragmentProfileBinding
import quatevio.ProfilePagerAdapter
import quatevio.viewBinding

class ProfileFragment(private val fragmentFactory: FragmentFactory) : InjectingBaseFragment() {

    internal val binding by viewBinding(FragmentProfileBinding::bind)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The factory is assigned before super.onActivityCreated, so the child fragment manager
        // uses the injected factory for any fragment it instantiates from then on.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // pager
        val profilePagerAdapter = ProfilePagerAdapter(requireContext(), childFragmentManager)
        binding.viewPager.adapter = profilePagerAdapter

        // a11y
        val tabSelectedListener = object :
            TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager) {

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // A null tab returns early and leaves descriptions unchanged.
                with(tab ?: return) {
                    // For example, the second of two tabs, when unselected, gets the arguments
                    // "2", "2" and its title; a missing title becomes an empty string.
                    contentDescription = getString(
                        R.string.a11y_tab_not_selected,
                        (position + 1).toString(),
                        profilePagerAdapter.count.toString(),
                        text ?: ""
                    )
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The superclass call moves the pager to tab.position before the description is
                // rewritten.
                super.onTabSelected(tab)
                tab.contentDescription = getString(
                    R.string.a11y_tab_selected,
                    (tab.position + 1).toString(),
                    profilePagerAdapter.count.toString(),
                    tab.text ?: ""
                )
                profilePagerAdapter.getItemPosition(binding.viewPager.currentItem)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))

        // Descriptions are seeded here because the listener only fires on changes. The first tab
        // starts as selected and the second as not selected. If the adapter has more pages, later
        // tabs get no initial description.
        val firstTab = binding.tabLayout.getTabAt(0)
        if (firstTab != null) {
            firstTab.contentDescription = getString(
                R.string.a11y_tab_selected,
                "1",
                profilePagerAdapter.count.toString(),
                firstTab.text ?: ""
            )
        }

        val secondTab = binding.tabLayout.getTabAt(1)
        if (secondTab != null) {
            secondTab.contentDescription = getString(
                R.string.a11y_tab_not_selected,
                "2",
                profilePagerAdapter.count.toString(),
                secondTab.text ?: ""
            )
        }

        // With no activity or no extra, the index is 0. An out-of-range index gives a null tab, so
        // nothing is selected. Calling select fires the listeners above, which update the
        // descriptions.
        val openedTab = activity?.intent?.getIntExtra(ProfileActivity.TAB_TO_OPEN_EXTRA, 0) ?: 0
        val tab = binding.tabLayout.getTabAt(openedTab)
        tab?.select()
    }
}
