/*
 * Callbacks from a GIPHY media list for data changes and item clicks.
 */
package quatevio

import android.view.View

import com.giphy.sdk.core.models.Media

interface GiphyItemListener {
    fun onDataChanged()
    fun onItemClicked(position: Int, media: Media, view: View, ratio: Float)
}
