package com.orange.quatevio.ui.feature.profile.info.school

import androidx.fragment.app.viewModels
import com.orange.quatevio.domain.School
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoWithSuggestionFragment
import quatevio.SchoolProfileConfig
import quatevio.ListingDelegate
import quatevio.ProfileAddInfoConfig
import quatevio.ProfileSchoolViewModel

/**
 * Schools add screen. The listing settings and the suggestion settings all come from the one
 * config passed in.
 */
class ProfileSchoolAddFragment(config: SchoolProfileConfig) : ProfileAddInfoWithSuggestionFragment<School, ProfileSchoolViewModel>(),
    ListingDelegate<School> by config, ProfileAddInfoConfig by config {

    // Lazily created view model, stored in this fragment and built by the screen's factory
    override val viewModel: ProfileSchoolViewModel by viewModels { viewModelFactory }
}
