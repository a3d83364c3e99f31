package com.orange.quatevio.ui.feature.profile.info.school

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoWithSuggestionFragment
import quatevio.BaseSearchViewModel
import quatevio.ListingDelegate
import quatevio.SchoolProfileConfig
import quatevio.SchoolSearchViewModel
import quatevio.SuggestionDelegate

/**
 * Schools add screen. The listing settings and the suggestion settings all come from the one
 * config passed in, and each is read once during construction.
 */
class ProfileSchoolAddFragment(config: SchoolProfileConfig) : ProfileAddInfoWithSuggestionFragment(), ListingDelegate<School>, SuggestionDelegate {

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
        val ownerProducer = { this@ProfileSchoolAddFragment }
        MediaSessionCompat.z(
            this@ProfileSchoolAddFragment,
            SchoolSearchViewModel::class,
            { ownerProducer().viewModelStore },
            { viewModelFactory() }
        )
    }

    override val suggestionMinLength = suggestConfig.suggestionMinLength

    override val defaultValue = baseConfig.defaultValue

    /**
     * These overrides read config members with other names, matching the mapping on the other
     * school screens.
     */
    override val placeholder = baseConfig.schoolAddPage

    override val searchHint = baseConfig.excludedSchoolExtraKey

    override val columnCount = baseConfig.columnCount

    override val pageSize = baseConfig.pageSize

    override val errorText = baseConfig.schoolPage

    override val maxLength = baseConfig.maxLength

    override fun formatItem(value: School) = baseConfig.schoolLabel(value)

    override fun getItemId(value: School) = baseConfig.schoolId(value)

    override val padding = baseConfig.padding

    override val spacing = baseConfig.spacing

    override val suggestionDelay = suggestConfig.suggestionDelay

    override val suggestionCount = suggestConfig.suggestionCount

    override val sortOrder = baseConfig.sortOrder

    override val suggestionHeight = suggestConfig.suggestionHeight

    override val suggestionSpacing = suggestConfig.suggestionSpacing

    override val suggestionColumns = suggestConfig.suggestionColumns

    override val title = baseConfig.schoolExtraKey

    override val suggestionTextSize = suggestConfig.suggestionTextSize

    override fun toSelectionResult(values: List<School>) = baseConfig.toSelectionResult(values)

    override fun getItemsForUser(user: User) = baseConfig.getItemsForUser(user)

    override fun parseArguments(intent: Intent) = baseConfig.parseArguments(intent)

    override val dataSource = baseConfig.dataSource

}
