/*
 * Runs one of twelve click actions against the captured owner object, with the index choosing the
 * action. Each case first rejects a null argument through checkNotNullParameter, then casts owner
 * to the holder type that case expects. It then performs a navigation, finish or LiveData update
 * and returns Unit.INSTANCE. Index and owner must be paired to match, because a mismatched owner
 * makes the cast throw ClassCastException.
 */
package quatevio;

import android.content.Context;
import android.widget.FrameLayout;

import com.orange.quatevio.ui.feature.onboarding.OnBoardingActivity;
import com.orange.quatevio.ui.feature.onboarding.OnBoardingDirectionFragment;
import com.orange.quatevio.ui.feature.onboarding.OnBoardingFragment;
import com.orange.quatevio.ui.feature.share.ShareRedirectActivity;
import com.orange.quatevio.databinding.ActivityOnBoardingBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings({"unused"})
public final class ClickActionHandler extends Lambda implements Function1 {

	public final int index;
	public final Object owner;


	@Override
	public final Object invoke(Object p1) {
		Object owner = this.owner;
		switch (index) {
			case 0: {
				Intrinsics.checkNotNullParameter((Unit)p1, "it");
				// Navigates from the onboarding fragment to the start fragment, using the
				// NavController found for the activity's nav host frame.
				OnBoardingActivity activity = ((CapturedActivityA) owner).owner;
				FrameLayout navHostFragmentView = ((ActivityOnBoardingBinding) activity.binding.getValue()).navHostFragment;
				Intrinsics.checkNotNullExpressionValue(navHostFragmentView, "binding.navHostFragment");
				AppUtils.findNavController(activity, navHostFragmentView.getId())
						.navigate(com.orange.quatevio.R.id.action_onBoardingFragment_to_onBoardingStartFragment, null, null, null);
			}
				return Unit.INSTANCE;
			case 1: {
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				Context context = ((CapturedFragmentE) owner).owner.getContext();
				// getContext returns null when the fragment is not attached, and in that case
				// nothing is opened.
				if (context != null) {
					AppNavigator navigator = ((CapturedFragmentE) owner).owner.navigator;
					Intrinsics.checkNotNullExpressionValue(context, "context");
					AppNavigator.openWithDefaults(navigator, context, null, null, 6);
				}
			}
				return Unit.INSTANCE;
			case 2:
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				OnBoardingDirectionFragment.handleAction(((CapturedFragmentH) owner).owner);
				return Unit.INSTANCE;
			case 3:
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				OnBoardingFragment.handleAction(((CapturedFragmentD) owner).owner);
				return Unit.INSTANCE;
			// Forwards a new ActionLiveData wrapping Unit to the owner, which for this index is
			// itself a one-argument function.
			case 4: {
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				((Function1) owner).invoke(new ActionLiveData<>(Unit.INSTANCE));
			}
				return Unit.INSTANCE;
			case 5:
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				((CapturedActivityA) owner).owner.finishAndRemoveTask();
				return Unit.INSTANCE;
			case 6: {
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				ShareRedirectActivity activity = ((CapturedActivityB) owner).owner;
				AppNavigator navigator = activity.navigator;
				// A null navigator means the Kotlin lateinit property was never set, so the call
				// throws UninitializedPropertyAccessException.
				if (navigator == null) {
					Intrinsics.throwUninitializedPropertyAccessException("navigator");
					throw null;
				}
				// The next screen is started first; only then is the fade transition set and this
				// activity finished, so the switch animates as a fade.
				navigator.openLogin(activity);
			}
				((CapturedActivityB) owner).owner.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				((CapturedActivityB) owner).owner.finish();
				return Unit.INSTANCE;
			case 7: {
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				ShareRedirectActivity activity1 = ((CapturedActivityC) owner).owner;
				AppNavigator navigator = activity1.navigator;
				if (navigator == null) {
					Intrinsics.throwUninitializedPropertyAccessException("navigator");
					throw null;
				}
				navigator.openOnBoarding(activity1, null, null);
			}
				((CapturedActivityC) owner).owner.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				((CapturedActivityC) owner).owner.finish();
				return Unit.INSTANCE;
			// Runs the same open, fade and finish sequence as above, but reads the navigator
			// through getNavigator instead of the field.
			case 8:
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				((CapturedActivityA) owner).owner.getNavigator().openLogin(((CapturedActivityA) owner).owner);
				((CapturedActivityA) owner).owner.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				((CapturedActivityA) owner).owner.finish();
				return Unit.INSTANCE;
			case 9:
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				((CapturedActivityB) owner).owner.getNavigator().openOnBoarding(((CapturedActivityB) owner).owner, null, null);
				((CapturedActivityB) owner).owner.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				((CapturedActivityB) owner).owner.finish();
				return Unit.INSTANCE;
			case 10:
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				// Opens the default destination with the same arguments as case 1, then fades and
				// finishes this activity.
				AppNavigator.openWithDefaults(((CapturedActivityD) owner).owner.getNavigator(), ((CapturedActivityD) owner).owner, null, null, 6);

				((CapturedActivityD) owner).owner.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				((CapturedActivityD) owner).owner.finish();
				return Unit.INSTANCE;
			case 11:
				// Resets the owner's LiveData to an empty list paired with an ActionLiveData
				// carrying false.
				Intrinsics.checkNotNullParameter((Unit) p1, "it");
				((LiveDataHolder) owner).liveData.setValue(new Pair<>(EmptyList.INSTANCE, new ActionLiveData<>(Boolean.FALSE)));
				return Unit.INSTANCE;
			// An index outside 0 to 11 makes throw null raise a NullPointerException.
			default:
				throw null;
		}
	}

	// super(1) sets the Kotlin lambda arity to one argument.
	public ClickActionHandler(int i, Object owner) {
		super(1);
		this.index = i;
		this.owner = owner;
	}
}
