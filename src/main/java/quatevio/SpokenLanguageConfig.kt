package quatevio

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat

import com.orange.quatevio.R
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.domain.User
import androidx.recyclerview.widget.DiffUtil

class SpokenLanguageConfig : BaseConfig<SpokenLanguage> {
    /**
     * At most 5 spoken languages; the debounce below is 350 ms.
     */
    override val maxLanguages: Int = 5
    override val debounceMillis: Long = 350
    override val screen: AppScreen = AppScreen.PROFILE_LANGUAGE
    override val addScreen: AppScreen = AppScreen.PROFILE_LANGUAGE_ADD

    override val infoTextRes: Int = R.string.profile_language_info
    override val addQuestionRes: Int = R.string.profile_language_add_question
    override val deleteA11yRes: Int = R.string.a11y_profile_language_delete
    override val addA11yRes: Int = R.string.a11y_profile_language_add
    override val hintRes: Int = R.string.profile_language_hint
    override val navigationRes: Int = R.navigation.profile_language_navigation
    override val fragmentRes: Int = R.id.profileSpokenLanguageFragment
    override val addActionRes: Int = R.id.action_profileSpokenLanguageFragment_to_profileSpokenLanguageAddFragment
    /**
     * parseExtras uses this same key as a literal, so change both together.
     */
    override val extraKey: String = "EXTRA_LANGUAGE"
    override val excludedExtraKey: String = "EXTRA_LANGUAGE_EXCLUDED"

    override fun getDiffCallback(): DiffUtil.ItemCallback<SpokenLanguage> = SpokenLanguage.DIFF_CALLBACK
    override fun getSpokenLanguages(user: User): List<SpokenLanguage> = user.spokenLanguages
    override fun getItemId(value: SpokenLanguage): Int = value.id
    override fun getItemLabel(value: SpokenLanguage): String = value.label
    /**
     * Only spokenLanguages is set; other AddHobbyState parameters keep their defaults.
     */
    override fun getAddScreenForNav(values: List<SpokenLanguage>): AddHobbyState = AddHobbyState(
        spokenLanguages = values
    )
    override fun parseExtras(intent: Intent): Bundle {
        // A missing extra becomes an empty array rather than null, stored back under the same key.
        return MediaSessionCompat.e("EXTRA_LANGUAGE" to (intent.getParcelableArrayListExtra<SpokenLanguage>("EXTRA_LANGUAGE") ?: emptyList()).toTypedArray())
    }

    override fun getDefaultStep(): Int = 0
}
