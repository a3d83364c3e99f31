/*
 * Creates the view holder for the list's network-state row. It inflates the layout against the
 * parent for its layout params without attaching it, and passes an empty callback.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.orange.quatevio.R

object NetworkStateItemFactory : (ViewGroup, GifListAdapter.Item) -> NetworkStateViewHolder {
    override fun invoke(parent: ViewGroup, item: GifListAdapter.Item): NetworkStateViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.gph_network_state_item, parent, false)
        return NetworkStateViewHolder(view) {}
    }
}
