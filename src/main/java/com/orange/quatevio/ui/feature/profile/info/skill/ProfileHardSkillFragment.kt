package com.orange.quatevio.ui.feature.profile.info.skill

import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.ui.feature.profile.info.base.select.ProfileInfoSelectFragment
import quatevio.HardSkillProfileConfig
import quatevio.ListingDelegate

/**
 * Hard skills select screen. Listing behaviour comes from the passed config, so a FragmentFactory must
 * supply it.
 */
class ProfileHardSkillFragment(config: HardSkillProfileConfig) : ProfileInfoSelectFragment<HardSkill>(), ListingDelegate<HardSkill> by config
