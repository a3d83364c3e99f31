package com.orange.quatevio.ui.feature.profile.info.skill

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoWithSuggestionFragment
import quatevio.BaseSearchViewModel
import quatevio.HardSkillProfileConfig
import quatevio.HardSkillSearchViewModel
import quatevio.ListingDelegate
import quatevio.SuggestionDelegate

/**
 * Hard skills add screen. The listing settings and the suggestion settings all come from the one
 * config passed in, and each is read once during construction.
 */
class ProfileHardSkillAddFragment(config: HardSkillProfileConfig) : ProfileAddInfoWithSuggestionFragment(), ListingDelegate<HardSkill>, SuggestionDelegate {

    /**
     * baseConfig and suggestConfig hold the same object. Both must stay declared above the
     * overrides, because property initializers run in declaration order.
     */
    val baseConfig = config
    val suggestConfig = config

    override val itemLimit = baseConfig.itemLimit

    /**
     * The suggestion settings read through suggestConfig, and the listing settings read through
     * baseConfig.
     */
    override val suggestionLimit = suggestConfig.suggestionLimit

    override val lastUpdated = baseConfig.lastUpdated

    override val emptyTextRes = baseConfig.emptyTextRes

    override val titleRes = baseConfig.titleRes

    // Lazily created view model, stored in this fragment and built by the screen's factory
    override val viewModel: BaseSearchViewModel by run {
        // The owner is produced only when the store is asked for, so it is this fragment's own
        // viewModelStore.
        val ownerProducer = { this@ProfileHardSkillAddFragment }
        MediaSessionCompat.z(
            this@ProfileHardSkillAddFragment,
            HardSkillSearchViewModel::class,
            { ownerProducer().viewModelStore },
            { viewModelFactory() }
        )
    }

    override val suggestionMinLength = suggestConfig.suggestionMinLength

    override val defaultValue = baseConfig.defaultValue

    override val placeholder = baseConfig.placeholder

    override val searchHint = baseConfig.searchHint

    override val columnCount = baseConfig.columnCount

    override val pageSize = baseConfig.pageSize

    override val errorText = baseConfig.errorText

    override val maxLength = baseConfig.maxLength

    /**
     * The label and the id come from the config, shared with the other hard skill screens.
     */
    override fun formatItem(value: HardSkill) = baseConfig.hardSkillLabel(value)

    override fun getItemId(value: HardSkill) = baseConfig.hardSkillId(value)

    override val padding = baseConfig.padding

    override val spacing = baseConfig.spacing

    override val suggestionDelay = suggestConfig.suggestionDelay

    override val suggestionCount = suggestConfig.suggestionCount

    override val sortOrder = baseConfig.sortOrder

    override val suggestionHeight = suggestConfig.suggestionHeight

    override val suggestionSpacing = suggestConfig.suggestionSpacing

    override val suggestionColumns = suggestConfig.suggestionColumns

    override val title = baseConfig.title

    override val suggestionTextSize = suggestConfig.suggestionTextSize

    override fun toSelectionResult(values: List<HardSkill>) = baseConfig.toSelectionResult(values)

    override fun getItemsForUser(user: User) = baseConfig.getItemsForUser(user)

    override fun parseArguments(intent: Intent) = baseConfig.parseArguments(intent)

    override val dataSource = baseConfig.dataSource
}
