/*
 * Favorite-news list screen built on BaseNewsListFragment. Changes made from this screen are
 * collected into two maps keyed by news uuid, one for edits and favorite changes and one for
 * deletions. Both maps are published as the activity result through a single shared Intent, so the
 * calling screen can apply them. A menu action deletes all favorites through
 * NewsFavoriteViewModel. On success it replaces the result with a DELETE_ALL_FAV flag and clears
 * the list; on failure it shows an error toast.
 */
package com.orange.quatevio.ui.feature.news.list.favorite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import com.orange.quatevio.widget.StateView
import quatevio.AppScreen
import quatevio.NewsPageFetcher
import quatevio.ListState
import quatevio.Navigator
import quatevio.NewsFavoriteViewModel
import quatevio.LocalVaultWrapper2
import quatevio.observe
import quatevio.observeResult
import quatevio.showErrorToast
import java.util.HashMap
import java.util.UUID

class NewsFavoriteFragment(
    sharedPreferencesManager: LocalVaultWrapper2,
    navigator: Navigator,
    fragmentFactory: FragmentFactory
) : BaseNewsListFragment(sharedPreferencesManager, navigator, fragmentFactory) {

    /**
     * Built with the base class's viewModelFactory. It is separate from newsViewModel and drives
     * the delete-all action and its events.
     */
    private val viewModel: NewsFavoriteViewModel by viewModels { viewModelFactory }

    /**
     * Keying by uuid keeps one entry per news item, the latest copy. A news edited twice is
     * reported once, with its second state.
     */
    private val addedNews: HashMap<UUID, News> = hashMapOf()
    private val deletedNews: HashMap<UUID, News> = hashMapOf()

    /**
     * One intent is reused so that every setResult call carries both maps together.
     */
    private val resultIntent = Intent()

    override val screen: AppScreen = AppScreen.NEWS_FAVORITE

    override val canLoadMore: Boolean = true

    override val canRefresh: Boolean = true

    override val titleText: String get() = getString(R.string.news_favorites_list_title)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.news_favorties, menu)
        val item = menu.findItem(R.id.action_delete_all_favorites)
        // Re-evaluates whether the delete item is enabled each time listState emits.
        observe(listState, DeleteMenuItemUpdater(item))
    }

    private class DeleteMenuItemUpdater(private val item: MenuItem?) : (ListState?) -> Unit {

        /**
         * The item is nullable because findItem returns null when the menu has no such id.
         */
        override fun invoke(op: ListState?) {
            // Deleting is disabled while the list is in the state with ordinal 1
            item?.isEnabled = op == null || op.ordinal != 1
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_delete_all_favorites) {
            with(viewModel) {
                // Only one deletion job runs at a time
                val job = jobs["DELETE_FAVORITES_NEWS_JOB"]
                if (job == null || !job.isActive) {
                    deleteFavorites()
                }
            }
            // The click is consumed even when a deletion job is already running and no new one
            // starts.
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun reloadNews() {
        with(newsViewModel) {
            // Replaces newsSource with a fresh NewsPageFetcher built from the view model's
            // repository and dispatcher provider.
            newsSource.value = NewsPageFetcher(newsRepository, dispatcherProvider)
        }
    }

    override fun showEmptyFiltersView(stateView: StateView) {
        stateView.setTitle(R.string.state_empty_news_favorites_title)
        stateView.setDescription(R.string.state_empty_news_favorites_description)
        // This empty state has no button.
        stateView.withButton = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeResult(
            viewModel.events,
            onSuccess = {
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().also { intent ->
                        intent.putExtra(DELETE_ALL_FAV, true)
                    }
                )
                newsViewModel.clearFavorites()
            }
        ) { newsId, message ->
            showErrorToast(newsId, message)
        }
    }

    override fun onNewsFavorited(requestCode: Int, news: News) {
        newsViewModel.removeUnfavoritedNews(news)
    }

    override fun onNewsEdited(requestCode: Int, data: Intent?) {
        val editedNews =
            data?.getParcelableExtra<News>("com.orange.quatevio.ui.feature.news.add.EXTRA_NEWS")
        val selectedPos = selectedPosition
        // An edit is ignored unless both the returned news and a selected row exist, since the row
        // position is needed to update the item.
        if (editedNews == null || selectedPos == null) {
            return
        }

        when (requestCode) {
            // Result code 1 means the news was deleted on its screen
            1 -> {
                recordDeletedNews(editedNews)
                newsViewModel.removeDeletedNews(editedNews)
            }
            else -> {
                // A null isFavorite is not false, so it takes the update branch as if the news
                // were still a favorite.
                if (editedNews.isFavorite == false) {
                    recordFavoriteNews(editedNews)
                    newsViewModel.removeUnfavoritedNews(editedNews)
                } else {
                    // Both branches record the news, so the caller receives the latest copy
                    // whether it was unfavorited or kept.
                    recordFavoriteNews(editedNews)
                    updateNewsItem(editedNews, selectedPos)
                }
            }
        }
    }

    override fun onNewsUpdated(news: News) {
        recordFavoriteNews(news)
    }

    override fun onNewsDeleted(news: News) {
        recordDeletedNews(news)
    }

    private fun recordFavoriteNews(news: News) {
        addedNews[news.uuid] = news
        // If the fragment is detached, the map is still updated. The result is then set with it on
        // the next call that has an activity.
        activity?.let {
            resultIntent.putExtra(HASH_NEWS_EXTRA, addedNews)
            it.setResult(Activity.RESULT_OK, resultIntent)
        }
    }

    private fun recordDeletedNews(news: News) {
        deletedNews[news.uuid] = news
        activity?.let {
            resultIntent.putExtra(HASH_DELETE_NEWS_EXTRA, deletedNews)
            it.setResult(Activity.RESULT_OK, resultIntent)
        }
    }

    companion object {

        const val HASH_NEWS_EXTRA = "com.orange.quatevio.ui.feature.news.list.favorite.HASH_NEWS_EXTRA"
        const val HASH_DELETE_NEWS_EXTRA = "com.orange.quatevio.ui.feature.news.list.favorite.HASH_DELETE_NEWS_EXTRA"
        const val DELETE_ALL_FAV = "com.orange.quatevio.ui.feature.news.list.favorite.DELETE_ALL_FAV"
    }
}
