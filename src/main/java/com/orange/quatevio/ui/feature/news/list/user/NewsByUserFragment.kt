/*
 * Lists the news posts of one user, either the signed-in user or another user, on top of
 * BaseNewsListFragment. onCreate reads the user id, gender and name from the hosting activity's
 * intent. Those values then pick the title, the AppScreen value, the empty-state content and the
 * userId passed to the news load. When no UUID extra is present, uuid holds the string "me", and
 * every branch tests for it.
 */
package com.orange.quatevio.ui.feature.news.list.user

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.domain.Gender
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import com.orange.quatevio.widget.StateView
import java.util.UUID
import quatevio.AppScreen
import quatevio.LocalVaultWrapper2
import quatevio.Navigator

class NewsByUserFragment(
    sharedPreferencesManager: LocalVaultWrapper2, navigator: Navigator, fragmentFactory: FragmentFactory
) : BaseNewsListFragment(sharedPreferencesManager, navigator, fragmentFactory) {

    /**
     * Holds either a UUID from the intent or the String "me", hence the type Any.
     */
    private lateinit var uuid: Any
    private lateinit var gender: Gender
    private lateinit var name: String

    /**
     * The fields are set before super.onCreate, so any use of them by the base class during
     * onCreate finds them initialized; reading a lateinit earlier throws. A null from Gender.from
     * falls back to MALE, and a missing name falls back to an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        uuid = activity?.intent?.getSerializableExtra("com.orange.quatevio.ui.feature.profile.posts.EXTRA_USER_ID") as? UUID ?: "me"
        gender = Gender.from(activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.profile.posts.EXTRA_GENDER")) ?: Gender.MALE
        name = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.profile.posts.EXTRA_NAME") ?: ""
        super.onCreate(savedInstanceState)
    }

    override val titleText: String get() = if (uuid == "me") getString(R.string.profile_publications_title)
        else when (gender) {
            Gender.FEMALE -> getString(R.string.matching_detail_publications_female)
            Gender.MALE -> getString(R.string.matching_detail_publications_male)
        }

    override val screen: AppScreen get() = if (uuid == "me") AppScreen.PROFILE_PUBLICATIONS else AppScreen.USER_PUBLICATIONS

    /**
     * The own list offers a button that opens onboarding; another user's list hides the button and
     * shows a description formatted with that user's name.
     */
    override fun showEmptyFiltersView(stateView: StateView) = with (stateView) {
        setImage(R.drawable.img_mascot_smiling)
        if (uuid == "me") {
            setTitle(R.string.profile_publications_empty_title)
            setDescription(R.string.profile_publications_empty_description)
            configureButton(buttonText = R.string.common_labels_lets_go) { this@NewsByUserFragment.context?.let { navigator.openOnBoarding(it) } }
        } else {
            withButton = false
            when (gender) {
                Gender.FEMALE -> setDescription(getString(R.string.user_publications_empty_description, name))
                else -> setDescription(getString(R.string.user_publications_empty_description, name))
            }
        }
    }

    override fun reloadNews() {
        // uuid is passed unchanged, so the view model receives either a UUID or "me".
        newsViewModel.loadNews(userId = uuid)
    }

    override fun onNewsFavorited(activityId: Int, news: News) {
        super.onNewsFavorited(activityId, news)
        // Comparing with true means a null or false flag shows no snackbar; the base handling runs
        // first either way.
        if (news.isFavorite == true) {
            Snackbar.make(binding.root, getString(R.string.news_favorite_added), Snackbar.LENGTH_SHORT).show()
        }
    }
}
