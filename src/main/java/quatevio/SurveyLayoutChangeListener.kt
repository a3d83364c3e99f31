/*
 * A one-shot layout listener. On the first layout change of its view, it detaches itself and
 * replaces the activity's nav host container with the given fragment. Because it removes itself
 * first, later layout passes do not commit the replacement again.
 */
package quatevio

import android.view.View
import androidx.fragment.app.Fragment
import com.orange.quatevio.ui.feature.survey.PraditusSurveyActivity

internal class SurveyLayoutChangeListener(
    private val activity: PraditusSurveyActivity,
    private val fragment: Fragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)

        activity.supportFragmentManager.beginTransaction().also { transaction ->
            transaction.replace(activity.binding.navHostFragment.id, fragment, null)
        }.commit()
    }
}
