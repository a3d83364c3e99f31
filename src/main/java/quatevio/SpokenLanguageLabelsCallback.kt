/*
 * Callback that sends the non-null labels of the chosen spoken languages to the fragment's adapter
 * under id 32.
 */
package quatevio

import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchFragment

class SpokenLanguageLabelsCallback(
  val fragment: MatchingSearchFragment
) : (Set<SpokenLanguage>) -> Unit {
  override fun invoke(data: Set<SpokenLanguage>) {
    MatchingSearchFragment.adapterOf(fragment).updateLabels(
      id = 32,
      labels = data.mapNotNull { spokenLanguage ->
        spokenLanguage.label
      }
    )
  }
}
