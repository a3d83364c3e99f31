package quatevio

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows [dialog] under its class name, unless one of that kind is already showing. */
fun showDialog(type: Class<out DialogFragment>, dialog: DialogFragment, manager: FragmentManager) {
    if (manager.findFragmentByTag(type.simpleName) == null) dialog.show(manager, type.simpleName)
}
