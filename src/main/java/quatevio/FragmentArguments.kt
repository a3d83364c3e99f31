/*
 * Stores fragment properties in the arguments bundle and shows text in a long snackbar.
 */
package quatevio

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment argument kept under the property's name, so it survives the fragment's re-creation.
 */
fun <T> argument(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireArguments().get(property.name) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Creates the bundle on the first write, so a property can be set before any arguments
        // exist; a read with no arguments still throws through requireArguments.
        val arguments = thisRef.arguments ?: bundleOf().also { thisRef.arguments = it }
        // bundleOf chooses the typed put from the value's runtime type.
        arguments.putAll(bundleOf(property.name to value))
    }
}

fun String.showInSnackBar(activity: Activity) {
    Snackbar.make(activity.findViewById<View>(android.R.id.content)!!, this, Snackbar.LENGTH_LONG).show()
}
