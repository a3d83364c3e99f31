/*
 * Fills in the generic add-info fragment base for SpokenLanguage with
 * ProfileSpokenLanguageViewModel, sending listing calls to the config passed in.
 */
package com.orange.quatevio.ui.feature.profile.info.language

import androidx.fragment.app.viewModels
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoFragment
import quatevio.ListingDelegate
import quatevio.ProfileSpokenLanguageViewModel
import quatevio.SpokenLanguageConfig

/**
 * Unlike the hobby add screen, only ListingDelegate is delegated to config. The viewModelFactory
 * used for the view model comes from a supertype.
 */
class ProfileSpokenLanguageAddFragment(config: SpokenLanguageConfig) :
    ProfileAddInfoFragment<SpokenLanguage, ProfileSpokenLanguageViewModel>(), ListingDelegate<SpokenLanguage> by config {

    /**
     * The fragment-scoped view model is created lazily on first read.
     */
    override val viewModel: ProfileSpokenLanguageViewModel by viewModels { viewModelFactory }
}
