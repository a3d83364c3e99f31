/*
 * Hides the extended floating button while content scrolls down and shows it again on scroll up,
 * animating each switch with a delayed transition on the coordinator layout. Only purely vertical
 * nested scrolls are accepted.
 */
package com.orange.quatevio.ui.feature.news.list.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.appbar.AppBarLayout as AppBarDependency
import com.google.android.material.snackbar.Snackbar.SnackbarLayout as SnackbarDependency
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

class RecentNewsBehavior : CoordinatorLayout.Behavior<ExtendedFloatingActionButton> {

    constructor() : super()

    // Used when the behavior is declared in a layout
    constructor(context: Context, attributeSet: AttributeSet) : super()

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        dependency: View
    ): Boolean {
        // Returning true makes CoordinatorLayout lay the button out after these views and report
        // their changes to this behavior.
        return dependency is AppBarDependency || dependency is SnackbarDependency || dependency is ScrollView
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // An exact match is required, so a scroll reporting both axes is refused and
        // onNestedScroll is never called for it.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Only the consumed distance counts: when the content is already at its end, dyConsumed is
        // 0 and the visibility stays as it is.
        if (dyConsumed > 0) {
            val goneTransition = TransitionSet().apply {
                addTarget(child)
            }
            // The transition must begin before the visibility change so it captures both the start
            // and end states.
            TransitionManager.beginDelayedTransition(coordinatorLayout, goneTransition)
            // INVISIBLE keeps the button's layout space, so nothing around it shifts.
            child.visibility = View.INVISIBLE
        } else if (dyConsumed < 0) {
            val visibleTransition = TransitionSet().apply {
                addTarget(child)
            }
            TransitionManager.beginDelayedTransition(coordinatorLayout, visibleTransition)
            child.visibility = View.VISIBLE
        }
    }

}
