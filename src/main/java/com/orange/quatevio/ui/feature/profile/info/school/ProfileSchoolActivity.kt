package com.orange.quatevio.ui.feature.profile.info.school

import com.orange.quatevio.domain.School
import quatevio.BaseUpNavigationActivity
import quatevio.ListingDelegate
import quatevio.SchoolProfileConfig

/**
 * Every ListingDelegate member forwards to a SchoolProfileConfig created with this activity.
 */
class ProfileSchoolActivity : BaseUpNavigationActivity<School>(),
    ListingDelegate<School> by SchoolProfileConfig()
