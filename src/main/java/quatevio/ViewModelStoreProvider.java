/*
 * Function0 lambda that returns a ViewModelStore on each invoke, chosen by the kind fixed at
 * construction. Every kind from 0 to 83 takes one of three routes. The direct route casts owner to
 * ComponentActivity and returns its K(). The Fragment route casts owner to Fragment and returns
 * K() of the ComponentActivity its l1() gives. The producer route invokes owner as a Function0 and
 * returns K() of the ViewModelStoreOwner it yields. Nothing is cached, so every invoke repeats the
 * lookup, and an owner whose runtime type does not match its kind's route throws
 * ClassCastException.
 */
package quatevio;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    /**
     * Picks the switch branch in invoke. Values 0 to 83 are handled; any other value, negatives
     * included, ends in NullPointerException.
     */
    public final int kind;
    /**
     * Declared as Object so one class serves all three routes. Its runtime type must be
     * ComponentActivity, Fragment or Function0 to suit the kind.
     */
    public final Object owner;

    @Override
    public Object invoke() {
        // Branches differ only in how owner is cast and unwrapped; each ends with K() on either a
        // ComponentActivity or a ViewModelStoreOwner.
        switch (kind) {
            // Kind 0: direct route; owner must be a ComponentActivity, and its own K() result is
            // returned.
            case 0: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 1: owner must be a Fragment. The store comes from the ComponentActivity that
            // l1() returns, never from the Fragment itself.
            case 1: {
                ComponentActivity requireActivity = ((Fragment) owner).l1();
                Intrinsics.b(requireActivity, "requireActivity()");
                ViewModelStore viewModelStore = requireActivity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 2 takes exactly the direct-activity route of kind 0.
            case 2: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 3: owner must be a Function0 whose result is a ViewModelStoreOwner. The
            // function runs again on each invoke and its result is not kept.
            case 3: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 4 is the same producer route as kind 3; a result that is not a
            // ViewModelStoreOwner throws ClassCastException.
            case 4: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 5: direct route, with owner cast to ComponentActivity.
            case 5: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 6 matches kinds 0, 2 and 5.
            case 6: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 7 also reads K() straight from a ComponentActivity owner.
            case 7: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 8: Fragment route like kind 1; passing an activity here fails the Fragment
            // cast.
            case 8: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 9 goes through the activity from the Fragment's l1(), as kind 8 does.
            case 9: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 10: Fragment owner, with the store taken from the activity that l1() gives.
            case 10: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 11 repeats the Fragment-to-activity route.
            case 11: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 12: Fragment route; the Fragment's own store is never consulted.
            case 12: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 13: same Fragment route as kinds 8 through 12.
            case 13: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 14 continues the run of Fragment kinds that starts at 8.
            case 14: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 15 closes that run; kind 16 switches to the producer route.
            case 15: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 16: owner is a Function0, called each time to obtain the ViewModelStoreOwner.
            case 16: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 17: direct ComponentActivity route.
            case 17: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 18: Fragment route, with l1() supplying the ComponentActivity.
            case 18: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 19 shares kind 18's Fragment route.
            case 19: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 20 is the last of the Fragment kinds 18 to 20.
            case 20: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 21: owner is a ComponentActivity asked directly for its store.
            case 21: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 22: producer route; an owner that is not a Function0 fails the cast before
            // anything is invoked.
            case 22: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 23: direct activity route, as in kind 21.
            case 23: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 24 likewise casts owner to ComponentActivity.
            case 24: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 25 opens a run of Fragment kinds that lasts through 29.
            case 25: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 26: Fragment owner, then the l1() result, then K().
            case 26: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 27: Fragment route, unchanged.
            case 27: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 28 follows the same two-step Fragment lookup.
            case 28: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 29 ends the Fragment run that began at 25.
            case 29: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 30: producer route; the produced object is cast to ViewModelStoreOwner, not to
            // an activity.
            case 30: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 31 repeats kind 30.
            case 31: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 32 begins a run of direct-activity kinds through 35.
            case 32: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 33: direct ComponentActivity route.
            case 33: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 34: same as kind 33.
            case 34: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 35 ends the direct run; kinds 36 to 39 use producers.
            case 35: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 36: owner is a Function0 producing a ViewModelStoreOwner.
            case 36: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 37: producer route, called again on each invoke.
            case 37: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 38: producer route, as in kind 36.
            case 38: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 39 is the last producer kind before the Fragment kind 40.
            case 39: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 40: a lone Fragment kind between producer runs, resolved through l1().
            case 40: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 41: producer route, shared with kinds 42 and 43.
            case 41: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 42 invokes owner as a Function0 and reads K() from the result.
            case 42: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 43: same producer route.
            case 43: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 44: Fragment route; owner must be a Fragment.
            case 44: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 45: producer route.
            case 45: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 46 repeats kind 45.
            case 46: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 47: direct ComponentActivity route.
            case 47: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 48: Fragment route to the store of the activity that l1() returns.
            case 48: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 49: producer route, with a fresh call to owner.
            case 49: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 50: direct ComponentActivity route.
            case 50: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 51: Fragment route, which kind 52 also uses.
            case 51: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 52: Fragment owner resolved through l1().
            case 52: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 53: direct activity route.
            case 53: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 54: Fragment route.
            case 54: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 55 opens the longest run, producer kinds 55 through 69.
            case 55: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 56: producer route.
            case 56: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 57: producer route; owner must be a Function0.
            case 57: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 58: same producer lookup.
            case 58: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 59: producer route, with the function re-run on every invoke.
            case 59: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 60: producer route.
            case 60: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 61: producer route; the produced owner must be a ViewModelStoreOwner.
            case 61: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 62: producer route.
            case 62: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 63: same as kind 62.
            case 63: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 64: producer route.
            case 64: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 65: producer route, nothing cached.
            case 65: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 66: producer route.
            case 66: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 67: producer route.
            case 67: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 68: producer route.
            case 68: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 69 ends the producer run; kinds 70 to 72 are direct.
            case 69: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 70: direct ComponentActivity route.
            case 70: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 71: direct route, as in kind 70.
            case 71: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 72: last of the direct kinds 70 to 72.
            case 72: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 73: producer route.
            case 73: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 74: Fragment route, shared with kind 75.
            case 74: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 75: Fragment owner resolved through l1().
            case 75: {
                final ComponentActivity activity = ((Fragment) owner).l1();
                Intrinsics.b(activity, "requireActivity()");
                final ViewModelStore viewModelStore = activity.K();
                Intrinsics.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 76: direct ComponentActivity route.
            case 76: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 77: producer route.
            case 77: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 78: direct route, shared with kind 79.
            case 78: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 79: direct ComponentActivity route.
            case 79: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 80 opens the producer kinds 80 to 82.
            case 80: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 81: producer route.
            case 81: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 82: producer route.
            case 82: {
                final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).K();
                Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
            // Kind 83, the highest kind handled, takes the direct route; higher kinds reach
            // default.
            case 83: {
                final ViewModelStore viewModelStore = ((ComponentActivity) owner).K();
                Intrinsics.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Throwing null raises NullPointerException, so an unhandled kind fails only when
            // invoke runs.
            default:
                throw null;
        }
    }

    /**
     * Neither argument is checked here, so a bad kind or a mismatched owner surfaces only on
     * invoke.
     */
    public ViewModelStoreProvider(final int kind, final Object owner) {
        // Arity 0 matches the parameterless Function0 contract.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
