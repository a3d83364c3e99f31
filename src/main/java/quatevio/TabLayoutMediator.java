/*
 * Fills a TabLayout with one tab per item of the adapter, then selects the tab matching the
 * ViewPager2's current page. Icons, labels and accessibility text come from the strategy, cast to
 * the subscriptions-screen configuration, and from that configuration's activity resources. When
 * adapter is null, populateTabs adds no tabs.
 */
package quatevio;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.orange.quatevio.R;
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionActivity$b;

public final class TabLayoutMediator {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final boolean autoRefresh;
    public final boolean smoothScroll;
    public final TabConfigurator strategy;

    public RecyclerView.e<?> adapter;
    public boolean attached;

    public TabPageCallback pageChangeCallback;
    public TabLayout.d tabSelectedListener;

    public RecyclerView.g adapterDataObserver;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurator strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        // Smooth scrolling and auto refresh are fixed to true by this constructor.
        this.smoothScroll = true;
        this.autoRefresh = true;
        this.strategy = strategy;
    }

    public void populateTabs() {
        tabLayout.j();
        if (adapter != null) {
            int count = adapter.a();
            for (int i = 0; i < count; i++) {
                TabLayout.g tab = tabLayout.h();
                // Icon, text and content description of the subscriptions screen tabs
                ProfileSubscriptionActivity$b configuration = (ProfileSubscriptionActivity$b) strategy;
                // Position 0 gets the bell drawable and subscriptions string, and position 1 the
                // people drawable and subscribers string. Higher positions get neither here.
                if (i != 0) {
                    if (i == 1) {
                        tab.b(ContextDrawables.getDrawable(configuration.this$0, R.drawable.ic_people));
                        tab.c(configuration.this$0.getString(R.string.profile_subscriptions_tab_subscribers));
                    }
                } else {
                    tab.b(ContextDrawables.getDrawable(configuration.this$0, R.drawable.ic_bell));
                    tab.c(configuration.this$0.getString(R.string.profile_subscriptions_tab_subscriptions));
                }
                tab.a = i;
                Activity activity = configuration.this$0;
                // The format arguments are the tab index as text, a value from the strategy as
                // text, and the CharSequence read back from the tab, with null replaced by an
                // empty string.
                Object[] formatArgs = new Object[3];
                formatArgs[0] = String.valueOf(i);
                formatArgs[1] = String.valueOf(configuration.val$b.a());
                CharSequence text = tab.c;
                if (text == null) {
                    text = "";
                }
                formatArgs[2] = text;
                tab.d = activity.getString(R.string.a11y_tab_selected, formatArgs);
                tab.d();
                tabLayout.a(tab, false);
            }
            // Make sure we reflect the currently set ViewPager item
            if (count > 0) {
                int lastItem = tabLayout.getTabCount() - 1;
                int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.k(tabLayout.g(currItem), true);
                }
            }
        }
    }

}
