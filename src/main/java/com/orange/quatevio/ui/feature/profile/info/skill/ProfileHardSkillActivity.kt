package com.orange.quatevio.ui.feature.profile.info.skill

import android.content.Intent
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.User
import quatevio.BaseUpNavigationActivity
import quatevio.HardSkillProfileConfig
import quatevio.ListingDelegate

/**
 * Each listing setting is read once from this activity's own HardSkillProfileConfig while the
 * instance is constructed.
 */
class ProfileHardSkillActivity : BaseUpNavigationActivity(), ListingDelegate<HardSkill> {

    /**
     * Keep this above the overrides. Property initializers run in declaration order, so the
     * overrides below would otherwise read a config that is not yet set.
     */
    val config = HardSkillProfileConfig()

    override val itemLimit = config.itemLimit

    override val lastUpdated = config.lastUpdated

    override val emptyTextRes = config.emptyTextRes

    override val titleRes = config.titleRes

    override val defaultValue = config.defaultValue

    override val placeholder = config.placeholder

    override val searchHint = config.searchHint

    override val columnCount = config.columnCount

    override val pageSize = config.pageSize

    override val errorText = config.errorText

    override val maxLength = config.maxLength

    /**
     * Labels and ids come from the config, so the activity, add and select screens show and match
     * hard skills the same way.
     */
    override fun formatItem(value: HardSkill) = config.hardSkillLabel(value)

    override fun getItemId(value: HardSkill) = config.hardSkillId(value)

    override val padding = config.padding

    override val spacing = config.spacing

    override val sortOrder = config.sortOrder

    override val title = config.title

    override fun toSelectionResult(values: List<HardSkill>) = config.toSelectionResult(values)

    override fun getItemsForUser(user: User) = config.getItemsForUser(user)

    override fun parseArguments(intent: Intent) = config.parseArguments(intent)

    override val dataSource = config.dataSource
}
