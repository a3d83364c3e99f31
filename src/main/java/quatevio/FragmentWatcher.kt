/*
 * A fragment lifecycle callback that hands each fragment to watchedCallbacks once its view is
 * destroyed, not the fragment itself.
 */
package quatevio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class FragmentWatcher(private val watchedCallbacks: Tagged) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        watchedCallbacks.watch(f)
    }

}
