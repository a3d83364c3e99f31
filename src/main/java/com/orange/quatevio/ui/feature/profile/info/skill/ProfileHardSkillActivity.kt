package com.orange.quatevio.ui.feature.profile.info.skill

import com.orange.quatevio.domain.HardSkill
import quatevio.BaseUpNavigationActivity
import quatevio.ListingDelegate
import quatevio.HardSkillProfileConfig

/**
 * Every ListingDelegate member forwards to a HardSkillProfileConfig created with this activity.
 */
class ProfileHardSkillActivity : BaseUpNavigationActivity<HardSkill>(),
    ListingDelegate<HardSkill> by HardSkillProfileConfig()
