/*
 * Removes the chosen GIF from the news editor: it clears the media view model, resets the preview,
 * drops pictures and GIF id from the draft, hides the GIF card and refreshes content state.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.news.add.NewsAddEditContentFragment

class GifRemovalClickListener(val fragment: NewsAddEditContentFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.mediaViewModel.clear()
        NewsAddEditContentFragment.updateMediaPreview(fragment, null, null, 1)
        // When postNews is null, the draft fields are left as they are.
        fragment.viewModel.postNews?.setPictures(null)
        fragment.viewModel.postNews?.setGifId(null)
        val binding = fragment.binding
        binding.cardViewGif.visibility = View.GONE
        fragment.updateContentState()
    }
}
