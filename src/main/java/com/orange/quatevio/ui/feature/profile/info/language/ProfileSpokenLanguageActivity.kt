/*
 * Gives the up-navigation activity base its SpokenLanguage listing behaviour by delegating
 * ListingDelegate to a SpokenLanguageConfig it creates itself.
 */
package com.orange.quatevio.ui.feature.profile.info.language

import com.orange.quatevio.domain.SpokenLanguage
import quatevio.BaseUpNavigationActivity
import quatevio.ListingDelegate
import quatevio.SpokenLanguageConfig

class ProfileSpokenLanguageActivity : BaseUpNavigationActivity<SpokenLanguage>(),
    ListingDelegate<SpokenLanguage> by SpokenLanguageConfig()
