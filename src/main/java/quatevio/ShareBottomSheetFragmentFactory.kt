/*
 * Creates a ShareBottomSheetFragment on each get, passing a provider-fetched view-model factory
 * into its constructor.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.share.ShareBottomSheetFragment
import javax.inject.Provider

class ShareBottomSheetFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ShareBottomSheetFragment> {
    override fun get() = ShareBottomSheetFragment(viewModelFactory.get())
}
