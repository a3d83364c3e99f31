/*
 * Each invoke inflates a new ActivityNewsFilterByBinding with the given activity's layout
 * inflater, unattached to any parent.
 */
package quatevio

import android.app.Activity
import com.orange.quatevio.databinding.ActivityNewsFilterByBinding

class NewsFilterByBindingFactory(private val activity: Activity) : () -> ActivityNewsFilterByBinding {
    override fun invoke() = ActivityNewsFilterByBinding.inflate(activity.layoutInflater)
}
