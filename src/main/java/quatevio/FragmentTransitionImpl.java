/*
 * Serves as an abstract fragment transition back end whose abstract methods take transitions as
 * plain Object, so each subclass decides which transition type it accepts. The concrete helpers
 * work on view hierarchies: they collect visible targets, map transition names to views, compute a
 * view's on-screen bounds, flatten a view tree without repeats, and move transition names between
 * shared-element lists. setNameOverrides ends by scheduling a SharedElementRunnable on the decor
 * view's next pre-draw, passing it the lists and the names it captured.
 */
package quatevio;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("UnknownNullness")
public abstract class FragmentTransitionImpl {
    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object wrapTransition(Object transition);

    public abstract void addTargets(Object transition, ArrayList<View> views);

    public abstract void setEpicenterRect(Object transition, Rect epicenter);

    public abstract void setTargetsFromView(Object transition, View view, ArrayList<View> targets);

    public abstract void replaceTargets(
            Object transitionObj, ArrayList<View> oldTargets, ArrayList<View> newTargets);

    public abstract void addTarget(Object transition, View view);

    public abstract void removeTarget(Object transition, View view);

    public abstract Object mergeTransitions(
            Object transition1, Object transition2, Object transition3);

    public abstract Object mergeTransitionsTogether(
            Object transition1, Object transition2, Object transition3);

    public abstract void setEpicenterView(Object transition, View view);

    public abstract void beginDelayedTransition(ViewGroup container, Object transition);

    public abstract void setTransitionSets(Object enterTransition,
            Object exitTransition, ArrayList<View> epicenterViews,
            Object sharedElementsTransition, ArrayList<View> sharedElementsIn,
            Object returnTransition, ArrayList<View> enterTransitionViews);

    public abstract void setSharedElementTarget(Object sharedObject,
            View view, ArrayList<View> sharedElementsIn);

    public abstract void scheduleAnimation(Fragment in, Object obj,
            SharedElementCallback sharedElementCallback, Runnable runnable);

    public abstract void swapSharedElementTargets(Object obj,
            ArrayList<View> views, ArrayList<View> views1);

    /** Collects visible views, stopping at transition groups. */
    public void addVisibleTargets(ArrayList<View> views, View view) {
        // Views that are not VISIBLE are skipped together with their whole subtree, so a visible
        // child inside a GONE parent is never added.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // A transition group is added as one target and its children are not visited;
                // other groups add only their visible descendants, never themselves.
                if (viewGroup.isTransitionGroup()) {
                    views.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = viewGroup.getChildAt(i);
                        addVisibleTargets(views, child);
                    }
                }
            } else {
                views.add(view);
            }
        }
    }

    /**
     * Walks the visible subtree depth-first and keys each view by its non-null transition name;
     * when two views share a name, the one visited later replaces the earlier entry.
     */
    public void mapTransitionNames(Map<String, View> map, View view) {
        int visibility = view.getVisibility();
        if (visibility != View.VISIBLE) {
            return;
        }
        String transitionName = ViewUtils.getTransitionName(view);
        if (transitionName != null) {
            map.put(transitionName, view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                mapTransitionNames(map, child);
            }
        }
    }

    /**
     * Leaves bounds untouched when the view is not laid out. Otherwise it maps the local rectangle
     * through the view's matrix and position, then through each ancestor's scroll, matrix and
     * position, and adds the root's screen location. Example with identity matrices: a 100x50 view
     * at left 10, top 20, inside a root parent at 0,0 with scrollY 30 and screen location 0,0,
     * gives 10,-10,110,40.
     */
    public void computeViewBounds(View view, Rect bounds) {
        if (!ViewUtils.isLaidOut(view)) {
            return;
        }
        RectF bounds2 = new RectF();
        bounds2.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = view.getMatrix();
        matrix.mapRect(bounds2);
        bounds2.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            // Scroll is removed before the parent's matrix is applied because the child's left and
            // top are in the parent's scrolled content coordinates.
            bounds2.offset(-parentView.getScrollX(), -parentView.getScrollY());
            matrix = parentView.getMatrix();
            matrix.mapRect(bounds2);
            bounds2.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] screenLoc = new int[2];
        View rootView = view.getRootView();
        rootView.getLocationOnScreen(screenLoc);
        bounds2.offset(screenLoc[0], screenLoc[1]);
        // Each edge is rounded to the nearest integer, so 10.5 becomes 11.
        bounds.set(Math.round(bounds2.left), Math.round(bounds2.top),
                Math.round(bounds2.right), Math.round(bounds2.bottom));
    }

    /**
     * Appends view and its descendants in breadth-first order, skipping any that were already in
     * the list before the call; a skipped child's subtree is not walked. The loop reads
     * views.size() on each pass, so children appended during the walk are visited as well.
     * Example: an empty list and A with children B and C, where B has child D, yields A, B, C, D.
     */
    public static void addViewTree(List<View> views, View view) {
        int count = views.size();
        if (containsViewBefore(views, view, count)) {
            return;
        }
        views.add(view);
        for (int index = count; index < views.size(); index++) {
            View viewAtIndex = views.get(index);
            if (viewAtIndex instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) viewAtIndex;
                int childCount = viewGroup.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View child = viewGroup.getChildAt(childIndex);
                    if (!containsViewBefore(views, child, count)) {
                        views.add(child);
                    }
                }
            }
        }
    }

    /**
     * Returns one name per view in the same order, nulls included, so index i of the result
     * matches views.get(i); each view's name is cleared after it is read.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> views) {
        ArrayList<String> names = new ArrayList<>();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            String name = ViewUtils.getTransitionName(view);
            names.add(name);
            view.setTransitionName(null);
        }
        return names;
    }

    public void setNameOverrides(View decorView, ArrayList<View> overriddenViews,
            ArrayList<View> nonOverriddenViews, ArrayList<String> originalNames,
            Map<String, String> otherOriginalNames) {
        // The loop bound comes from nonOverriddenViews, so overriddenViews needs at least as many
        // entries and otherOriginalNames must map every non-null name read here. Example:
        // overriddenViews[0] is named a, the map sends a to x, and originalNames is y, x; the name
        // a then moves to nonOverriddenViews[1].
        int numSharedElements = nonOverriddenViews.size();
        ArrayList<String> originalOtherNamesList = new ArrayList<>();
        for (int i = 0; i < numSharedElements; i++) {
            View nonOverriddenView = overriddenViews.get(i);
            String transitionName = ViewUtils.getTransitionName(nonOverriddenView);
            // Records every name, null included, before it is cleared, so this list stays
            // index-aligned with overriddenViews for the runnable.
            originalOtherNamesList.add(transitionName);
            if (transitionName != null) {
                nonOverriddenView.setTransitionName(null);
                String targetValue = otherOriginalNames.get(transitionName);
                for (int j = 0; j < numSharedElements; j++) {
                    if (targetValue.equals(originalNames.get(j))) {
                        nonOverriddenViews.get(j).setTransitionName(transitionName);
                        break;
                    }
                }
            }
        }

        PreDrawHelper.runOnPreDraw(decorView, new SharedElementRunnable(this, numSharedElements, nonOverriddenViews,
                originalNames, overriddenViews, originalOtherNamesList));
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Compares by identity and checks only indices below lastViewIndex, so entries appended after
     * that point never count as duplicates.
     */
    public static boolean containsViewBefore(List<View> views, View view, int lastViewIndex) {
        for (int i = 0; i < lastViewIndex; i++) {
            if (views.get(i) == view) {
                return true;
            }
        }
        return false;
    }
}
