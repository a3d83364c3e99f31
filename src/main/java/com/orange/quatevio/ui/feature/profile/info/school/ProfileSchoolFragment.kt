package com.orange.quatevio.ui.feature.profile.info.school

import com.orange.quatevio.domain.School
import com.orange.quatevio.ui.feature.profile.info.base.select.ProfileInfoSelectFragment
import quatevio.SchoolProfileConfig
import quatevio.ListingDelegate

/**
 * Schools select screen. Listing behaviour comes from the passed config, so a FragmentFactory must
 * supply it.
 */
class ProfileSchoolFragment(config: SchoolProfileConfig) : ProfileInfoSelectFragment<School>(), ListingDelegate<School> by config
