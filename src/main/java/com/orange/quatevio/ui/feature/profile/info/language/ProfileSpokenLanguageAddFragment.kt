package com.orange.quatevio.ui.feature.profile.info.language

import androidx.fragment.app.viewModels
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoFragment
import quatevio.ListSearchViewModel
import quatevio.ListingDelegate
import quatevio.SpokenLanguageConfig
import quatevio.SpokenLanguageViewModel

/**
 * Recreating this fragment needs a FragmentFactory that supplies the config.
 */
class ProfileSpokenLanguageAddFragment(config: SpokenLanguageConfig) :
    ProfileAddInfoFragment(), ListingDelegate<SpokenLanguage> by config {

    private val viewModel: SpokenLanguageViewModel by viewModels { getViewModelFactory() }

    /**
     * The fragment-scoped view model is created lazily on first read through this getter.
     */
    override val viewModelInstance: ListSearchViewModel
        get() = viewModel
}
