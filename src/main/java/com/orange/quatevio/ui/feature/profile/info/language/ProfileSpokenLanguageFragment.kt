/*
 * Makes the shared profile-info selection fragment list SpokenLanguage entries by delegating every
 * ListingDelegate member to the SpokenLanguageConfig passed in.
 */
package com.orange.quatevio.ui.feature.profile.info.language

import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.ui.feature.profile.info.base.select.ProfileInfoSelectFragment
import quatevio.ListingDelegate
import quatevio.SpokenLanguageConfig

class ProfileSpokenLanguageFragment(config: SpokenLanguageConfig) : ProfileInfoSelectFragment<SpokenLanguage>(),
    ListingDelegate<SpokenLanguage> by config
