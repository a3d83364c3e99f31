package com.orange.quatevio.ui.feature.profile.info.school

import android.content.Intent
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.profile.info.base.select.ProfileInfoSelectFragment
import quatevio.ListingDelegate
import quatevio.SchoolProfileConfig

/**
 * Schools select screen. Each listing setting is read once from the config passed in while the
 * fragment is constructed.
 */
class ProfileSchoolFragment(config: SchoolProfileConfig) : ProfileInfoSelectFragment(), ListingDelegate<School> {

    /**
     * Keep this above the overrides so that they read an initialized property.
     */
    val config = config

    override val itemLimit = config.itemLimit

    override val lastUpdated = config.lastUpdated

    override val emptyTextRes = config.emptyTextRes

    override val titleRes = config.titleRes

    override val defaultValue = config.defaultValue

    /**
     * These overrides read config members with other names, matching the mapping on the other
     * school screens.
     */
    override val placeholder = config.schoolAddPage

    override val searchHint = config.excludedSchoolExtraKey

    override val columnCount = config.columnCount

    override val pageSize = config.pageSize

    override val errorText = config.schoolPage

    override val maxLength = config.maxLength

    override fun formatItem(value: School) = config.schoolLabel(value)

    override fun getItemId(value: School) = config.schoolId(value)

    override val padding = config.padding

    override val spacing = config.spacing

    override val sortOrder = config.sortOrder

    override val title = config.schoolExtraKey

    override fun toSelectionResult(values: List<School>) = config.toSelectionResult(values)

    override fun getItemsForUser(user: User) = config.getItemsForUser(user)

    override fun parseArguments(intent: Intent) = config.parseArguments(intent)

    override val dataSource = config.dataSource

}
