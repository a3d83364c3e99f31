/*
 * Function0 that returns its captured object as a Fragment. Indexes 0 through 34 all behave the
 * same, returning the one stored fragment, so the index changes nothing about the result. The cast
 * throws ClassCastException if the stored object is not a Fragment.
 */
package quatevio;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings({"unused"})
public final class FragmentProvider extends Lambda implements Function0 {

	public final Object fragment;
	public final int index;

	@Override
	public final Object invoke() {
		Object fragment = this.fragment;
		switch (index) {
			case 0:
				return (Fragment) fragment;
			case 1:
				return (Fragment) fragment;
			case 2:
				return (Fragment) fragment;
			case 3:
				return (Fragment) fragment;
			case 4:
				return (Fragment) fragment;
			case 5:
				return (Fragment) fragment;
			case 6:
				return (Fragment) fragment;
			case 7:
				return (Fragment) fragment;
			case 8:
				return (Fragment) fragment;
			case 9:
				return (Fragment) fragment;
			case 10:
				return (Fragment) fragment;
			case 11:
				return (Fragment) fragment;
			case 12:
				return (Fragment) fragment;
			case 13:
				return (Fragment) fragment;
			case 14:
				return (Fragment) fragment;
			case 15:
				return (Fragment) fragment;
			case 16:
				return (Fragment) fragment;
			case 17:
				return (Fragment) fragment;
			case 18:
				return (Fragment) fragment;
			case 19:
				return (Fragment) fragment;
			case 20:
				return (Fragment) fragment;
			case 21:
				return (Fragment) fragment;
			case 22:
				return (Fragment) fragment;
			case 23:
				return (Fragment) fragment;
			case 24:
				return (Fragment) fragment;
			case 25:
				return (Fragment) fragment;
			case 26:
				return (Fragment) fragment;
			case 27:
				return (Fragment) fragment;
			case 28:
				return (Fragment) fragment;
			case 29:
				return (Fragment) fragment;
			case 30:
				return (Fragment) fragment;
			case 31:
				return (Fragment) fragment;
			case 32:
				return (Fragment) fragment;
			case 33:
				return (Fragment) fragment;
			case 34:
				return (Fragment) fragment;
			// Any index outside 0 to 34 makes throw null raise a NullPointerException.
			default:
				throw null;
		}
	}

	public FragmentProvider(int i, Object fragment) {
		// Arity zero: invoke takes no arguments.
		super(0);
		this.index = i;
		this.fragment = fragment;
	}
}
