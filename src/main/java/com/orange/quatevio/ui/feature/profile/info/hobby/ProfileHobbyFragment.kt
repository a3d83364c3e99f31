/*
 * Makes the shared profile-info selection fragment work with Hobby items by sending each
 * ListingDelegate member to the given HobbyProfileConfig.
 */
package com.orange.quatevio.ui.feature.profile.info.hobby

import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.ui.feature.profile.info.base.select.ProfileInfoSelectFragment
import quatevio.HobbyProfileConfig
import quatevio.ListingDelegate

class ProfileHobbyFragment(config: HobbyProfileConfig) :
    ProfileInfoSelectFragment<Hobby>(),
    ListingDelegate<Hobby> by config
