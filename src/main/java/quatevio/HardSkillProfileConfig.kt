/*
 * Supplies the fixed settings that the hard-skill list and add screens read through
 * ListingDelegate and ProfileAddInfoConfig: string, navigation and id resources, extra keys,
 * screens and limits. The screens also ask it how to read a user's hard skills, how to wrap edited
 * values into the AddHobbyState update, and how to turn an incoming intent's extra into fragment
 * arguments.
 */
package quatevio

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.orange.quatevio.R
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.User

/**
 * Configuration of the profile hard skill listing and its suggestion dialogs.
 */
class HardSkillProfileConfig : ListingDelegate<HardSkill>, ProfileAddInfoConfig {
    /**
     * With a limit of 5, a profile that already lists five hard skills has reached its cap.
     */
    override val maxSelectionCount = 5
    override val delayMillis = 350L
    override val titleRes = R.string.profile_hard_skill_info
    override val addQuestionRes = R.string.profile_hard_skill_add_question
    override val deleteA11yRes = R.string.a11y_profile_hard_skill_delete
    override val addA11yRes = R.string.a11y_profile_hard_skill_add
    override val hintRes = R.string.profile_hard_skill_hint
    override val navigationRes = R.navigation.profile_hard_skill_navigation
    override val fragmentId = R.id.profileHardSkillFragment
    override val actionId = R.id.action_profileHardSkillFragment_to_profileHardSkillAddFragment
    override val extraKey = "EXTRA_HARD_SKILL"
    override val excludedExtraKey = "EXTRA_HARD_SKILL_EXCLUDED"
    override val screen = AppScreen.PROFILE_HARD_SKILL
    override val addScreen = AppScreen.PROFILE_HARD_SKILL_ADD
    override val suggestRes = R.string.profile_hard_skill_add_suggest
    override val suggestConfirmTitleRes = R.string.profile_hard_skill_suggest_popin_confirmation_title
    override val suggestConfirmBodyRes = R.string.profile_hard_skill_suggest_popin_confirmation_body
    override val okRes = R.string.common_labels_ok
    override val cancelRes = R.string.common_labels_cancel
    override val validationTitleRes = R.string.profile_hard_skill_suggest_popin_validation_title
    override val validationBodyRes = R.string.profile_hard_skill_suggest_popin_validation_body
    override val validationOkRes = R.string.common_labels_ok
    /**
     * A minimum of zero characters sets no lower bound on the query length.
     */
    override val minSearchLength = 0
    /**
     * This is a getter, so each read returns HardSkill.DIFF_CALLBACK rather than a value stored in
     * this object.
     */
    override val diffCallback get() = HardSkill.DIFF_CALLBACK

    override fun userItems(user: User) = user.hardSkills

    /**
     * Edited hard skills are saved through the hardSkills argument of AddHobbyState; every other
     * constructor parameter keeps its default.
     */
    override fun toState(values: List<HardSkill>) = AddHobbyState(hardSkills = values)

    override fun itemId(value: HardSkill) = value.id

    override fun itemLabel(value: HardSkill) = value.label

    /**
     * Copies the intent's hard-skill list into the arguments as an array under the same extraKey.
     * A missing extra becomes an empty array, so the key is always present.
     */
    override fun createArguments(intent: Intent): Bundle =
        bundleOf(extraKey to (intent.getParcelableArrayListExtra<HardSkill>(extraKey) ?: emptyList<HardSkill>()).toTypedArray())
}
