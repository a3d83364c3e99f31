/*
 * Kotlin zero-argument lambda that returns the arguments Bundle of the Fragment stored in target.
 * Indexes 0 to 6 run the same check: a null Bundle raises IllegalStateException naming the
 * fragment, and otherwise the Bundle is returned unchanged. Any other index falls out of the
 * switch and throws NullPointerException.
 */
package quatevio;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsGetter extends Lambda implements Function0 {

    /**
     * Selects the switch branch; only 0 through 6 return a value.
     */
    public final int idx;

    /**
     * Must be a Fragment for every handled index, or the cast throws ClassCastException.
     */
    public final Object target;

    public FragmentArgumentsGetter(int idx, Object target) {
        // Passes arity 0 to Lambda to match the no-argument invoke of Function0.
        super(0);
        this.idx = idx;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (idx) {
            case 0: {
                Bundle arguments = ((Fragment) target).getArguments();
                if (arguments == null) {
                    // The message includes the fragment's toString, so the fragment that lacks
                    // arguments can be told apart in the stack trace.
                    throw new IllegalStateException("Fragment " + (Fragment) target + " has null arguments");
                } else {
                    return arguments;
                }
            }
            case 1: {
                Bundle arguments = ((Fragment) target).getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + (Fragment) target + " has null arguments");
                } else {
                    return arguments;
                }
            }
            case 2: {
                Bundle arguments = ((Fragment) target).getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + (Fragment) target + " has null arguments");
                } else {
                    return arguments;
                }
            }
            case 3: {
                Bundle arguments = ((Fragment) target).getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + (Fragment) target + " has null arguments");
                } else {
                    return arguments;
                }
            }
            case 4: {
                Bundle arguments = ((Fragment) target).getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + (Fragment) target + " has null arguments");
                } else {
                    return arguments;
                }
            }
            case 5: {
                Bundle arguments = ((Fragment) target).getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + (Fragment) target + " has null arguments");
                } else {
                    return arguments;
                }
            }
            case 6: {
                Bundle arguments = ((Fragment) target).getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + (Fragment) target + " has null arguments");
                } else {
                    return arguments;
                }
            }
        }
        // Reached only for an idx outside 0 to 6; throw null raises NullPointerException.
        throw null;
    }

}
