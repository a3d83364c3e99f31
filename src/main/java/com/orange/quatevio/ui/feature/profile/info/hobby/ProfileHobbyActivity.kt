/*
 * Pairs the shared up-navigation activity base with a new HobbyProfileConfig, which answers every
 * ListingDelegate call for Hobby items.
 */
package com.orange.quatevio.ui.feature.profile.info.hobby

import com.orange.quatevio.domain.Hobby
import quatevio.BaseUpNavigationActivity
import quatevio.HobbyProfileConfig
import quatevio.ListingDelegate

class ProfileHobbyActivity : BaseUpNavigationActivity<Hobby>(),
    ListingDelegate<Hobby> by HobbyProfileConfig()
