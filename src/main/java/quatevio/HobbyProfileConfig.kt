/*
 * Supplies the hobby-specific settings for a shared profile add-and-list flow. Resource ids,
 * navigation ids, intent keys, screens, limits and delays are fixed values. The methods read a
 * user's hobbies, wrap a selection in an AddHobbyState, give each hobby's id and label, and build
 * fragment arguments from an intent.
 */
package quatevio

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.orange.quatevio.R
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.User
import androidx.recyclerview.widget.DiffUtil

class HobbyProfileConfig : ListingDelegate<Hobby>, ProfileAddInfoConfig {

    override val maxSelectionCount: Int = 3
    override val delayMillis: Long = 350L
    override val titleRes: Int = R.string.profile_hobby_info
    override val addQuestionRes: Int = R.string.profile_hobby_add_question
    override val deleteA11yRes: Int = R.string.a11y_profile_hobby_delete
    override val addA11yRes: Int = R.string.a11y_profile_hobby_add
    override val hintRes: Int = R.string.profile_hobby_hint
    override val navigationRes: Int = R.navigation.profile_hobby_navigation
    override val fragmentId: Int = R.id.profileHobbyFragment
    override val actionId: Int = R.id.action_profileHobbyFragment_to_profileHobbyAddFragment
    /**
     * createArguments writes this same literal for both the intent key and the bundle key, so all
     * three must change together.
     */
    override val extraKey: String = "EXTRA_HOBBIES"
    override val excludedExtraKey: String = "EXTRA_HOBBIES_EXCLUDED"
    override val screen: AppScreen = AppScreen.PROFILE_HOBBY
    override val addScreen: AppScreen = AppScreen.PROFILE_HOBBY_ADD
    override val suggestRes: Int = R.string.profile_hobby_add_suggest
    override val suggestConfirmTitleRes: Int = R.string.profile_hobby_suggest_popin_confirmation_title
    override val suggestConfirmBodyRes: Int = R.string.profile_hobby_suggest_popin_confirmation_body
    override val okRes: Int = R.string.common_labels_ok
    override val cancelRes: Int = R.string.common_labels_cancel
    override val validationTitleRes: Int = R.string.profile_hobby_suggest_popin_validation_title
    override val validationBodyRes: Int = R.string.profile_hobby_suggest_popin_validation_body
    override val validationOkRes: Int = R.string.common_labels_ok
    override val minSearchLength: Int = 0

    /**
     * Each read returns the callback held on the Hobby companion rather than a field of this
     * class.
     */
    override val diffCallback: DiffUtil.ItemCallback<Hobby>
        get() = Hobby.Companion.DIFF_CALLBACK

    /**
     * The user's hobbies are passed through unchanged, so the result may be null and may contain
     * null entries.
     */
    override fun userItems(user: User): List<Hobby?>? {
        return user.hobbies
    }

    override fun toState(values: List<Hobby>): AddHobbyState {
        return AddHobbyState(hobbies = values)
    }

    override fun itemId(value: Hobby): Int {
        return value.id
    }

    override fun itemLabel(value: Hobby): String? {
        return value.label
    }

    /**
     * The hobby list is copied from the intent into an array under the same key. A missing extra
     * becomes an empty array, so the key is always present: an intent with no hobbies yields a
     * bundle holding an empty Hobby array.
     */
    override fun createArguments(intent: Intent): Bundle {
        return bundleOf("EXTRA_HOBBIES" to (intent.getParcelableArrayListExtra<Hobby>(
            "EXTRA_HOBBIES"
        )
            ?: emptyList<Hobby>()).toTypedArray()
        )
    }
}
