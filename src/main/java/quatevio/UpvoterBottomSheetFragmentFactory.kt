/*
 * Creates an UpvoterBottomSheetFragment through its constructor, reading the view-model factory
 * and navigator from their providers at each get, so every call yields a new fragment.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.upvote.UpvoterBottomSheetFragment
import javax.inject.Provider

class UpvoterBottomSheetFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>,
    private val navigator: Provider<Navigator>
) : bb8<UpvoterBottomSheetFragment> {
    override fun get() = UpvoterBottomSheetFragment(viewModelFactory.get(), navigator.get())
}
