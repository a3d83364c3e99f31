/*
 * Fills in the generic add-with-suggestion fragment base for Hobby items, with
 * ProfileHobbyViewModel. Kotlin delegation sends each ListingDelegate and ProfileAddInfoConfig
 * member to the single config passed in.
 */
package com.orange.quatevio.ui.feature.profile.info.hobby

import androidx.fragment.app.viewModels
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoWithSuggestionFragment
import quatevio.HobbyProfileConfig
import quatevio.ListingDelegate
import quatevio.ProfileAddInfoConfig
import quatevio.ProfileHobbyViewModel

/**
 * Android rebuilds fragments through a no-argument constructor unless a FragmentFactory is set, so
 * this config must come from one.
 */
class ProfileHobbyAddFragment(config: HobbyProfileConfig) :
    ProfileAddInfoWithSuggestionFragment<Hobby, ProfileHobbyViewModel>(),
    ListingDelegate<Hobby> by config,
    ProfileAddInfoConfig by config {

    /**
     * Created lazily on first read, scoped to this fragment.
     */
    override val viewModel: ProfileHobbyViewModel by viewModels { viewModelFactory }
}
