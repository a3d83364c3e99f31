/*
 * Mutable per-fragment record of views, animators, animation resource ids, shared-element names
 * and transition objects. The constructor gives the enter, exit and return transitions one shared
 * initial value taken from Fragment. It leaves the shared-element transitions and both callbacks
 * null and starts alpha fully opaque at 1.0.
 */
package quatevio;

import android.animation.Animator;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentTransitionState {
    public View view;
    public View container;
    public Animator animator;
    public TransitionCallback enterAnimator;
    public TransitionCallback exitAnimator;
    public float alpha;
    public boolean hasEnterTransition;
    public boolean hasExitTransition;
    /**
     * The constructor does not set these, so the resource ids start at 0 and the transition flags
     * start false.
     */
    public int enterAnimResId;
    public int exitAnimResId;
    public ArrayList<String> sharedElementNames;
    public ArrayList<String> sharedElementTargets;
    public Object enterTransition;
    public Object sharedEnter;
    public Object exitTransition;
    public Object returnTransition;
    public Object enterSharedTransition;
    public Object exitSharedTransition;
    /**
     * Boxed, so each of these can also hold null as well as true and false.
     */
    public Boolean visibleOverride;
    public Boolean hiddenOverride;

    public FragmentTransitionState() {
        // Read once, so the enter, exit and return transitions all start as the very same object.
        Object obj = Fragment.f0;
        this.sharedEnter = null;
        this.enterTransition = obj;
        this.enterSharedTransition = null;
        this.exitTransition = obj;
        this.exitSharedTransition = null;
        this.returnTransition = obj;
        this.enterAnimator = null;
        this.exitAnimator = null;
        this.alpha = 1.0f;
        this.container = null;
    }
}
