/*
 * Inflates the no-content item layout against parent and wraps the view in a NoContentViewHolder.
 * Parent supplies context and layout params, but the view isn't attached to it.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.giphy.sdk.ui.R

object NoContentViewHolderFactory : Function2<ViewGroup, GifListAdapter.Item, NoContentViewHolder> {
    override fun invoke(parent: ViewGroup, item: GifListAdapter.Item): NoContentViewHolder {
        return NoContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gph_no_content_item, parent, false));
    }
}
