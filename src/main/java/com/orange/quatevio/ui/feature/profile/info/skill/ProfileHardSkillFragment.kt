package com.orange.quatevio.ui.feature.profile.info.skill

import android.content.Intent
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.profile.info.base.select.ProfileInfoSelectFragment
import quatevio.HardSkillProfileConfig
import quatevio.ListingDelegate

/**
 * Hard skills select screen. Each listing setting is read once from the config passed in while the
 * fragment is constructed.
 */
class ProfileHardSkillFragment(config: HardSkillProfileConfig) : ProfileInfoSelectFragment(), ListingDelegate<HardSkill> {

    /**
     * Keep this above the overrides so that they read an initialized property.
     */
    val config = config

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
     * The label and the id come from the config, so selection matches the other hard skill
     * screens.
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
