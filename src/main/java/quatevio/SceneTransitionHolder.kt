/*
 * A process-wide singleton holding a ViewGroup paired with a view list, plus a transitioning flag,
 * which any caller can read or overwrite.
 */
package quatevio

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import java.util.ArrayList

@SuppressLint("NewApi")
object SceneTransitionHolder {
  var sceneAndViews: Pair<out ViewGroup, out ArrayList<View>>? = null
  var transitioning = false
}
