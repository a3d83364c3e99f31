/*
 * Two watchers for the poll editing fragment. The first marks the activity held by
 * activityProvider as having unsaved changes on every edit. The second asks the fragment to
 * refresh its Next button.
 */
package quatevio

import android.text.Editable
import android.text.TextWatcher
import com.orange.quatevio.ui.feature.news.add.poll.NewsAddEditContentPollFragment

class PollTextWatcher(
    val fragment: NewsAddEditContentPollFragment
) : TextWatcher {
  override fun afterTextChanged(s: Editable?) = Unit

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // With no value in activityProvider the edit goes unrecorded; this only ever sets the flag to
    // true.
    fragment.activityProvider.value?.hasUnsavedChanges = true
  }
}

/** The question's length counts in whether Next is enabled. */
class PollQuestionWatcher(val fragment: NewsAddEditContentPollFragment) : TextWatcher {
    /**
     * Runs after the edit is applied, so updateNextButton sees the new text.
     */
    override fun afterTextChanged(s: Editable?) = fragment.updateNextButton()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
