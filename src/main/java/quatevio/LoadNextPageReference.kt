/*
 * A function object that asks the GIF grid to load the page at a given offset.
 */
package quatevio

import com.giphy.sdk.ui.universallist.SmartGridRecyclerView

class LoadNextPageReference(private val gifGrid: SmartGridRecyclerView): Function1<Int, Unit>{
	override fun invoke(offset: Int) {
		gifGrid.loadNextPage(offset)
	}
}
