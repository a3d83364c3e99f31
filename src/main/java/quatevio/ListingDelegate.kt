package quatevio

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.orange.quatevio.domain.User

/**
 * What one of the profile's lists (hobbies, hard skills, spoken languages, schools) gives the
 * edit screens: its texts, navigation, keys and how its values read and go back to the profile.
 */
interface ListingDelegate<T> {
    /** How many values the profile holds at most. */
    val maxSelectionCount: Int
    /** How long typing must pause before a search runs. */
    val delayMillis: Long
    val titleRes: Int
    val addQuestionRes: Int
    val deleteA11yRes: Int
    val addA11yRes: Int
    val hintRes: Int
    val navigationRes: Int
    val fragmentId: Int
    val actionId: Int
    /** The extra holding the values; the profile reads the saved ones back under it. */
    val extraKey: String
    /** The argument holding the ids the add screen leaves out of its results. */
    val excludedExtraKey: String
    val screen: AppScreen
    val addScreen: AppScreen
    val minSearchLength: Int
    val diffCallback: DiffUtil.ItemCallback<T>

    fun userItems(user: User): List<T?>?

    /** The profile update that saves [values]. */
    fun toState(values: List<T>): AddHobbyState

    fun itemId(value: T): Int

    fun itemLabel(value: T): String?

    fun createArguments(intent: Intent): Bundle
}

/**
 * The texts of an add screen that takes suggestions: its button and the two dialogs.
 */
interface ProfileAddInfoConfig {
    val suggestRes: Int
    val suggestConfirmTitleRes: Int
    val suggestConfirmBodyRes: Int
    val okRes: Int
    val cancelRes: Int
    val validationTitleRes: Int
    val validationBodyRes: Int
    val validationOkRes: Int
}
