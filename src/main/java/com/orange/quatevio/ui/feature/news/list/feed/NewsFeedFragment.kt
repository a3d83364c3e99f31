/*
 * Shows the news feed on top of the shared list base class and keeps the user-counters view model,
 * shared with the host activity, in step with favorite toggles. When user data arrives without the
 * news tutorial done, it starts the tutorial once, and any return from it marks the tutorial done.
 * Results from the favorites list are merged back into the adapter: every favorite is cleared if
 * asked, changed items are replaced by uuid, and removed items are deleted through the news view
 * model. Request codes 1, 32 and 64 route those results in onActivityResult.
 */
package com.orange.quatevio.ui.feature.news.list.feed

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.activityViewModels
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.Tutorials
import com.orange.quatevio.ui.feature.favorites.FavoritesListActivity
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity
import com.orange.quatevio.widget.StateView
import java.util.UUID
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.LocalVaultWrapper2
import quatevio.Navigator
import quatevio.UserCountersViewModel
import quatevio.observeResult

class NewsFeedFragment(
    sharedPreferencesManager:LocalVaultWrapper2,
    navigator:Navigator,
    fragmentFactory:FragmentFactory

) : BaseNewsListFragment(sharedPreferencesManager, navigator, fragmentFactory) {
    override val screen: AppScreen = AppScreen.NEWS

    /**
     * Scoped to the activity, so the counters and user data are shared with other fragments of the
     * same activity; the factory comes from viewModelFactory.
     */
    val viewModel: UserCountersViewModel by activityViewModels(factoryProducer = { viewModelFactory })

    /**
     * This flag is not saved in the bundle, so a recreated fragment starts at true again.
     */
    private var shouldShowTutorial = true

    override fun onNewsFavorited(pos: Int, news: News) {
        super.onNewsFavorited(pos, news)
        // isFavorite is nullable; only true counts as favorited, so null and false both take the
        // decrement branch.
        if (news.isFavorite == true) {
            val countersLiveData = viewModel.countersLiveData
            // Replaces the value with a copied resource so observers see the change; if the value
            // or its data is null, nothing changes. Example: favoriteNews 3 becomes 4.
            countersLiveData.value = countersLiveData.value?.let { resource ->
                resource.copy(data = resource.data?.let { it.copy(favoriteNews = it.favoriteNews + 1) })
            }
            Snackbar.make(binding.root, getString(R.string.news_favorite_added), Snackbar.LENGTH_SHORT)
                .setAction(getString(R.string.news_favorite_see)) {
                    // Open favorites list
                    context?.let {
                        // Request code 64 sends the result to the favorites sync branch in
                        // onActivityResult.
                        startActivityForResult(Intent(it, FavoritesListActivity::class.java), 64)
                    }
                }
                .show()
        } else {
            val countersLiveData = viewModel.countersLiveData
            // Mirrors the increment above, so a count of 4 becomes 3.
            countersLiveData.value = countersLiveData.value?.let { resource ->
                resource.copy(data = resource.data?.let { it.copy(favoriteNews = it.favoriteNews - 1) })
            }
        }
    }

    override val usesNavigationDrawer: Boolean = true
    override val shouldAlwaysShowMenu: Boolean = true
    override val keepsScrollPosition: Boolean = true
    override val showsEmptyState: Boolean = true
    override val showsFloatingButton:Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the news tutorial once if the user has not completed it yet
        observeResult(viewModel.userLiveData, onSuccess = { user ->
            if (user?.tutorials?.news != true && shouldShowTutorial) {
                context?.let {

                    // Cleared before the launch so another emission of userLiveData cannot start a
                    // second tutorial.
                    shouldShowTutorial = false
                    Intent(it, TutorialNewsActivity::class.java).apply {

                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        putExtra("com.orange.quatevio.ui.feature.tutorial.OPEN_DASHBOARD_ON_CLOSE_EXTRA", false)
                        // Request code 32 makes onActivityResult mark the tutorial as done,
                        // whatever resultCode comes back.
                        startActivityForResult(this, 32)

                    }
                }
            }
        })
    }



    override fun reloadNews() {
        // Reloads with the current sortBy and newsCategoryFilter, so a refresh keeps the chosen
        // sort and category.
        newsViewModel.loadNews(sortBy, newsCategoryFilter)
    }

    override fun showEmptyFiltersView(stateView: StateView) {
        with(stateView) {
            setTitle(R.string.state_empty_news_title)
            setDescription(R.string.state_empty_news_description)
            // The empty feed state shows no action button.
            withButton = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_favorites -> {
            // The top-bar tap is logged before the favorites list opens.
            AnalyticsTracker.trackEvent(AnalyticsEvent2.TOP_BAR) {
                param("name", "favorite")
            }

            context?.let {

                startActivityForResult(Intent(it, FavoritesListActivity::class.java), 64)
            }
            // Returns true even when context is null and nothing opens, so this item is always
            // consumed here.
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is never checked; each branch reads only the extras it expects.
        when (requestCode) {
            // Reload the feed when the returning screen asks for it
            1 -> {
                keepsNavigationBar = false

                // A missing intent, missing extras or a missing key all mean no reload.
                if (data?.extras?.getBoolean("com.orange.quatevio.ui.feature.notification.RELOAD_NEWS_EXTRA", false) == true) {
                    refreshListener.onRefresh()
                }
            }

            // Returning from the favorites list: sync favorite states and deletions
            64 -> {
                keepsNavigationBar = false

                val deleteAllFav = data?.extras?.getBoolean("com.orange.quatevio.ui.feature.news.list.favorite.DELETE_ALL_FAV", false) ?: false

                // The cast checks only for a HashMap, not its key and value types; a missing or
                // different extra yields an empty map, so nothing is synced.
                val hashNews: HashMap<UUID, News> = (data?.extras?.getSerializable("com.orange.quatevio.ui.feature.news.list.favorite.HASH_NEWS_EXTRA") as? HashMap<UUID, News>)
                    ?: hashMapOf()

                val deleteNewsMap: HashMap<UUID, News> = (data?.extras?.getSerializable("com.orange.quatevio.ui.feature.news.list.favorite.HASH_DELETE_NEWS_EXTRA") as? HashMap<UUID, News>)
                    ?: hashMapOf()

                // Clearing runs first, so the hashNews entries below then reapply their own state
                // over the cleared items.
                if (deleteAllFav) {
                    // If snapshot() is null, no item is touched.
                    newsAdapter.snapshot()?.forEachIndexed { index, news ->
                        updateNewsItem(
                            position = index,
                            newNews = news.copy(isFavorite = false)
                        )
                    }
                }

                hashNews.entries.forEach {
                    val id = it.key
                    val newNews: News = it.value
                    // indexOfFirst gives -1 when the uuid is not among the loaded items; takeIf
                    // drops that, so only loaded items are updated.
                    newsAdapter.snapshot()?.indexOfFirst { it.uuid == id }?.takeIf { index -> index >= 0 }?.let {
                        updateNewsItem(
                            position = it,
                            newNews = newNews
                        )
                    }
                }

                // Deletion goes through the view model, not the adapter, for each removed item.
                deleteNewsMap.forEach {
                    val newsToDelete = it.value
                    newsViewModel.deleteNews(newsToDelete)
                }
            }
            // Returning from the news tutorial
            32 -> viewModel.updateUser(tutorials = Tutorials(true))

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override val titleText: String get() = getString(R.string.news_list_title)
}
