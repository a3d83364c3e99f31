/*
 * Function0 that returns the captured DashboardActivity's dashboard view model; indexes 0, 1 and 2
 * all give the same result.
 */
package quatevio;

import com.orange.quatevio.ui.feature.dashboard.DashboardActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings({"unused"})
public final class DashboardSupplier extends Lambda implements Function0 {

	public final Object activity;
	public final int index;

	@Override
	public final Object invoke() {
		Object activity = this.activity;
		switch (index) {
			case 0:
				return ((DashboardActivity) activity).getDashboardViewModel();
			case 1:
				return ((DashboardActivity) activity).getDashboardViewModel();
			case 2:
				return ((DashboardActivity) activity).getDashboardViewModel();
			// Any other index makes throw null raise a NullPointerException.
			default:
				throw null;
		}
	}

	public DashboardSupplier(int i, Object activity) {
		// Arity zero: invoke takes no arguments.
		super(0);
		this.index = i;
		this.activity = activity;
	}
}
