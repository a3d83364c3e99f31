/*
 * Hosts the two follow lists in a ViewPager2 with linked tabs, where position 0 is subscriptions
 * and 1 is subscribers. The profile UUID and an optional starting tab arrive as extras built by
 * createIntent, and the page fragments read the UUID extra from this activity's intent. Selecting
 * a tab logs analytics and rewrites its accessibility description. Reselecting scrolls that list
 * to the top, and each page change asks the page's current result to refresh.
 */
package com.orange.quatevio.ui.feature.profile.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.orange.quatevio.R
import java.util.UUID
import com.orange.quatevio.databinding.ActivityProfileSubscriptionBinding
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsParamSetter
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.ProfileSubscriptionPagerAdapter

class ProfileSubscriptionActivity : BaseInjectedActivity() {

  companion object {
    const val EXTRA_UUID = "com.orange.quatevio.ui.feature.profile.subscriptions.EXTRA_UUID"
    private const val EXTRA_TAB_TO_OPEN = "com.orange.quatevio.ui.feature.profile.TAB_TO_OPEN_EXTRA"

    fun createIntent(context: Context, uuid: UUID, tabToOpen: Int): Intent {
      val intent = Intent(context, ProfileSubscriptionActivity::class.java)
      // Stored as a string; BaseProfileFollowFragment parses it back with UUID.fromString.
      intent.putExtra(EXTRA_UUID, uuid.toString())
      intent.putExtra(EXTRA_TAB_TO_OPEN, tabToOpen)
      return intent
    }
  }


  /**
   * Not thread-synchronised, as it is only touched from lifecycle callbacks on the main thread.
   */
  val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityProfileSubscriptionBinding.inflate(layoutInflater)
  }


  /**
   * Makes the toolbar's up arrow behave like back.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    AnalyticsTracker.logScreenView(this, AppScreen.PROFILE_SUBSCRIPTION)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    val adapter = ProfileSubscriptionPagerAdapter(this, supportFragmentManager)
    binding.viewPager.adapter = adapter

    TabLayoutMediator(binding.tabLayout, binding.viewPager, object : TabLayoutMediator.TabConfigurationStrategy {
      override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
          0 -> tab.setIcon(R.drawable.ic_bell).setText(R.string.profile_subscriptions_tab_subscriptions)
          1 -> tab.setIcon(R.drawable.ic_people).setText(R.string.profile_subscriptions_tab_subscribers)
        }
        // The tag keeps the position so the listeners below can map a tab to analytics events and
        // to its page fragment.
        tab.tag = position
        // Arguments are the zero-based position, the page count and the tab text, e.g. "1", "2"
        // and the subscribers label for the second tab.
        tab.contentDescription = getString(R.string.a11y_tab_selected, position.toString(), adapter.itemCount.toString(), tab.text ?: "")
      }
    }).attach()
    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.tag) {
          0 -> AnalyticsTracker.trackEvent(AnalyticsEvent2.ACCOUNT_FOLLOWING, AnalyticsParamSetter.EMPTY_ONE)
          1 -> AnalyticsTracker.trackEvent(AnalyticsEvent2.ACCOUNT_FOLLOWERS, AnalyticsParamSetter.EMPTY_ONE)
        }
        tab?.run {
          contentDescription = getString(R.string.a11y_tab_selected, tag?.toString(), adapter.itemCount.toString(), text ?: "")
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
          tab?.run {
          contentDescription = getString(R.string.a11y_tab_not_selected, tag?.toString(), adapter.itemCount.toString(), text ?: "")
        }
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {
        // Looks up the page by "f" plus its position; if none exists or it is not a
        // BaseProfileFollowFragment, nothing happens.
        val fragment = supportFragmentManager.findFragmentByTag("f" + tab?.tag) as? BaseProfileFollowFragment
        fragment?.binding?.recyclerView?.smoothScrollToPosition(0)
      }
    })

    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("f$position") as? BaseProfileFollowFragment
        // Any null along this chain, such as a fragment not yet created or no result yet, skips
        // the refresh.
        fragment?.viewModel?.userResult?.value?.refresh?.invoke()
      }
    })

    // A missing extra gives 0, the pager's default page, so only other values move it.
    val tabToOpen = intent?.getIntExtra(EXTRA_TAB_TO_OPEN, 0) ?: 0
    if (tabToOpen != 0) {
      binding.viewPager.currentItem = tabToOpen
    }
  }
}
