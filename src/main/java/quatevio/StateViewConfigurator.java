/*
 * Configures a StateView passed in as a plain View, with three shared instances chosen by kind.
 * Kind 0 sets display content 1 and hides title and button. Kind 1 hides image, title and button
 * and shows the scroll-ended description. Kind 2 only checks that the view is non-null.
 */
package quatevio;

import android.view.View;

import com.orange.quatevio.R;
import com.orange.quatevio.widget.StateView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateViewConfigurator extends Lambda<Unit> implements Function1<View, Unit> {
    public static final StateViewConfigurator DEFAULT_STATE = new StateViewConfigurator(0);
    /**
     * NEWS_STATE holds kind 1, which sets the scroll-ended description, and SCROLL_ENDED_STATE
     * holds kind 2, which leaves the view unchanged.
     */
    public static final StateViewConfigurator NEWS_STATE;
    public static final StateViewConfigurator SCROLL_ENDED_STATE;

    public final int kind;

    static {
        StateViewConfigurator stateViewConfigurator2 = new StateViewConfigurator(1);
        NEWS_STATE = stateViewConfigurator2;
        SCROLL_ENDED_STATE = new StateViewConfigurator(2);
    }

    public StateViewConfigurator(int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Unit invoke(View obj) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Kinds other than 0 to 2 throw a NullPointerException.
                    throw null;
                }
                Intrinsics.checkNotNullParameter((View) obj, "it");
                return Unit.INSTANCE;
            }
            View view = (View) obj;
            Intrinsics.checkNotNullParameter(view, "it");
            // The cast requires a StateView; any other View throws ClassCastException.
            StateView stateView = (StateView) view;
            stateView.setWithImage(false);
            stateView.setWithTitle(false);
            stateView.setDescription(R.string.news_list_scroll_ended);
            stateView.setWithButton(false);
            return Unit.INSTANCE;
        }
        View view2 = (View) obj;
        Intrinsics.checkNotNullParameter(view2, "it");
        StateView stateView2 = (StateView) view2;
        stateView2.setDisplayContent(1);
        stateView2.setWithTitle(false);
        stateView2.setWithButton(false);
        return Unit.INSTANCE;
    }
}
