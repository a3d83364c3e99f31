package quatevio

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.orange.quatevio.ui.AutoClearedValue
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and keeps the binding until that view is destroyed, so
 * a new view after re-creation gets a new binding.
 */
class FragmentViewBindingDelegate<B : Any>(private val bind: (View) -> B) : ReadOnlyProperty<Fragment, B> {
    private var binding: B? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): B {
        binding?.let { return it }
        val viewLifecycle = thisRef.viewLifecycleOwner.lifecycle
        return bind(thisRef.requireView()).also {
            binding = it
            viewLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
    }
}

fun <B : Any> Fragment.viewBinding(bind: (View) -> B) = FragmentViewBindingDelegate(bind)

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
