package com.orange.quatevio.ui.feature.profile.info.school

import android.content.Intent
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.User
import quatevio.BaseUpNavigationActivity
import quatevio.ListingDelegate
import quatevio.SchoolProfileConfig

/**
 * Each listing setting is read once from this activity's own SchoolProfileConfig while the
 * instance is constructed.
 */
class ProfileSchoolActivity : BaseUpNavigationActivity(), ListingDelegate<School> {

    /**
     * Keep this above the overrides. Property initializers run in declaration order, so the
     * overrides below would otherwise read a config that is not yet set.
     */
    val config = SchoolProfileConfig()

    override val itemLimit = config.itemLimit

    override val lastUpdated = config.lastUpdated

    override val emptyTextRes = config.emptyTextRes

    override val titleRes = config.titleRes

    override val defaultValue = config.defaultValue

    /**
     * Several overrides read config members with other names. This mapping is the same on all
     * three school screens.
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
