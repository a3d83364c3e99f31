/*
 * Supplies the fixed settings that a generic profile listing and its add flow use for schools.
 * These cover string, navigation and screen IDs, limits, the diff callback, and how to read School
 * lists and turn them into state or fragment arguments. It holds no state.
 */
package quatevio

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.orange.quatevio.R
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.User

/**
 * Configuration of the profile school listing and its suggestion dialogs.
 */
class SchoolProfileConfig : ListingDelegate<School>, ProfileAddInfoConfig {

    /**
     * Selection limit of two schools for the listing this configures.
     */
    override val maxSelectionCount: Int
        get() = 2

    override val delayMillis: Long
        get() = 350L

    override val titleRes: Int
        get() = R.string.profile_school_info

    override val addQuestionRes: Int
        get() = R.string.profile_school_add_question

    override val deleteA11yRes: Int
        get() = R.string.a11y_profile_school_delete

    override val addA11yRes: Int
        get() = R.string.a11y_profile_school_add

    override val hintRes: Int
        get() = R.string.profile_school_hint

    override val navigationRes: Int
        get() = R.navigation.profile_school_navigation

    override val fragmentId: Int
        get() = R.id.profileSchoolFragment

    override val actionId: Int
        get() = R.id.action_profileSchoolFragment_to_profileSchoolAddFragment

    /**
     * createArguments uses the literal "EXTRA_SCHOOL" rather than this property, so a change here
     * must also be made there.
     */
    override val extraKey: String
        get() = "EXTRA_SCHOOL"

    override val excludedExtraKey: String
        get() = "EXTRA_SCHOOL_EXCLUDED"

    public override val screen: AppScreen
        get() = AppScreen.PROFILE_SCHOOL

    public override val addScreen: AppScreen
        get() = AppScreen.PROFILE_SCHOOL_ADD

    override val suggestRes: Int
        get() = R.string.profile_school_add_suggest

    override val suggestConfirmTitleRes: Int
        get() = R.string.profile_school_add_suggest_confirmation_title

    override val suggestConfirmBodyRes: Int
        get() = R.string.profile_school_add_suggest_confirmation_body

    override val okRes: Int
        get() = R.string.common_labels_ok

    override val cancelRes: Int
        get() = R.string.common_labels_cancel

    override val validationTitleRes: Int
        get() = R.string.profile_school_suggest_popin_validation_title

    override val validationBodyRes: Int
        get() = R.string.profile_school_suggest_popin_validation_body

    override val validationOkRes: Int
        get() = R.string.common_labels_ok

    override val minSearchLength: Int
        get() = 0

    /**
     * Reuses School's own DIFF_CALLBACK for list diffing.
     */
    override val diffCallback
        get() = School.DIFF_CALLBACK

    /**
     * Wraps the chosen schools in an AddHobbyState through its schools argument, so every other
     * field keeps its default.
     */
    override fun toState(entities: List<School>) = AddHobbyState(schools = entities)

    /**
     * Returns user.schools as it is; both the list and its entries are nullable.
     */
    override fun userItems(user: User): List<School?>? = user.schools

    /**
     * The School's id serves as the item key.
     */
    override fun itemId(value: School): Int = value.id

    override fun itemLabel(value: School): String? = value.label

    /**
     * Copies the schools of [intent] into a bundle, as an array.
     */
    override fun createArguments(intent: Intent): Bundle {
        // A missing extra becomes an empty list, so the bundle always gets an array, possibly of
        // size zero.
        val schools = intent.getParcelableArrayListExtra<School>("EXTRA_SCHOOL") ?: emptyList<School>()
        return bundleOf("EXTRA_SCHOOL" to schools.toTypedArray())
    }
}
