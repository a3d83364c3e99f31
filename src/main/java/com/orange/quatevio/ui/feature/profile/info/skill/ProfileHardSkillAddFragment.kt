package com.orange.quatevio.ui.feature.profile.info.skill

import androidx.fragment.app.viewModels
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoWithSuggestionFragment
import quatevio.HardSkillProfileConfig
import quatevio.ListingDelegate
import quatevio.ProfileAddInfoConfig
import quatevio.ProfileHardSkillViewModel

/**
 * Hard skills add screen. The listing settings and the suggestion settings all come from the one
 * config passed in.
 */
class ProfileHardSkillAddFragment(config: HardSkillProfileConfig) : ProfileAddInfoWithSuggestionFragment<HardSkill, ProfileHardSkillViewModel>(),
    ListingDelegate<HardSkill> by config, ProfileAddInfoConfig by config {

    // Lazily created view model, stored in this fragment and built by the screen's factory
    override val viewModel: ProfileHardSkillViewModel by viewModels { viewModelFactory }
}
