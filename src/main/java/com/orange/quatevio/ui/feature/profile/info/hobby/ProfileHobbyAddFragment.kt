package com.orange.quatevio.ui.feature.profile.info.hobby

import androidx.fragment.app.viewModels
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoWithSuggestionFragment
import quatevio.AddSuggestionDelegate
import quatevio.BaseSearchViewModel
import quatevio.HobbyProfileConfig
import quatevio.HobbyViewModel
import quatevio.ListingDelegate

/**
 * One config backs both delegates; recreating this fragment needs a FragmentFactory supplying it.
 */
class ProfileHobbyAddFragment(config: HobbyProfileConfig) :
    ProfileAddInfoWithSuggestionFragment(),
    ListingDelegate<Hobby> by config,
    AddSuggestionDelegate by config {

    private val viewModel: HobbyViewModel by viewModels { getViewModelFactory() }

    /**
     * Created lazily on first read, scoped to this fragment, then shared as the suggestion source.
     */
    override val suggestionViewModel: BaseSearchViewModel
        get() = viewModel
}
