/*
 * Supplies the listing settings for a user's spoken languages: a maxSelectionCount of 5, a
 * delayMillis of 350, a minSearchLength of 0, the profile-language screens, strings, navigation
 * graph, fragment and action ids, and the extra keys. It maps a User to its spokenLanguages and
 * reads the id and label of each language. It wraps a chosen list in an AddHobbyState and turns an
 * intent's EXTRA_LANGUAGE list into a bundle argument.
 */
package quatevio

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

import com.orange.quatevio.R
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.domain.User
import androidx.recyclerview.widget.DiffUtil

class SpokenLanguageConfig : ListingDelegate<SpokenLanguage> {
    override val maxSelectionCount: Int = 5
    override val delayMillis: Long = 350
    override val screen: AppScreen = AppScreen.PROFILE_LANGUAGE
    override val addScreen: AppScreen = AppScreen.PROFILE_LANGUAGE_ADD

    override val titleRes: Int = R.string.profile_language_info
    override val addQuestionRes: Int = R.string.profile_language_add_question
    override val deleteA11yRes: Int = R.string.a11y_profile_language_delete
    override val addA11yRes: Int = R.string.a11y_profile_language_add
    override val hintRes: Int = R.string.profile_language_hint
    override val navigationRes: Int = R.navigation.profile_language_navigation
    override val fragmentId: Int = R.id.profileSpokenLanguageFragment
    override val actionId: Int = R.id.action_profileSpokenLanguageFragment_to_profileSpokenLanguageAddFragment
    override val extraKey: String = "EXTRA_LANGUAGE"
    override val excludedExtraKey: String = "EXTRA_LANGUAGE_EXCLUDED"

    override val diffCallback: DiffUtil.ItemCallback<SpokenLanguage> get() = SpokenLanguage.DIFF_CALLBACK
    override fun userItems(user: User): List<SpokenLanguage?>? = user.spokenLanguages
    override fun itemId(value: SpokenLanguage): Int = value.id
    override fun itemLabel(value: SpokenLanguage): String? = value.label
    override fun toState(values: List<SpokenLanguage>): AddHobbyState = AddHobbyState(
        spokenLanguages = values
    )
    override fun createArguments(intent: Intent): Bundle {
        // A missing extra becomes an empty array, so the bundle always holds an array under
        // EXTRA_LANGUAGE, the same literal that extraKey holds.
        return bundleOf("EXTRA_LANGUAGE" to (intent.getParcelableArrayListExtra<SpokenLanguage>("EXTRA_LANGUAGE") ?: emptyList()).toTypedArray())
    }

    override val minSearchLength: Int = 0
}
