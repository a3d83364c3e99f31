package quatevio

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.ui.feature.news.image.FullImageFragment
import kotlin.properties.ReadWriteProperty

/** The fragment's media, kept in its arguments under the property's name. */
fun quatevioMediaArgument(): ReadWriteProperty<Fragment, QuatevioMedia> = argument()

/** One page per media, each shown full screen. */
class FullImageAdapter(activity: FragmentActivity, private val medias: List<QuatevioMedia>) : FragmentStateAdapter(activity) {

    override fun getItemCount() = medias.size

    override fun createFragment(position: Int): Fragment =
        FullImageFragment().apply { arguments = bundleOf("quatevioMedia" to medias[position]) }
}
