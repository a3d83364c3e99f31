/*
 * One click listener class serves three MatchingFragment actions, chosen by the kind passed at
 * construction. Kind 0 logs a search event and opens MatchingSearchActivity with the current
 * search for a result with request code 2. Kind 1 hides the background view. Kind 2 hides the
 * no-archetype bubble, stores that it should not show again and refetches pins. Any other kind
 * throws NullPointerException on click.
 */
package quatevio;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.orange.quatevio.domain.MatchingSearch;
import com.orange.quatevio.ui.feature.matching.MatchingFragment;
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchActivity;

public final class MatchingClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to MatchingFragment for every kind.
     */
    public final Object target;

    public MatchingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                FrameLayout root = ((MatchingFragment) target).getBinding().layoutNoArchetype.getRoot();
                // 8 is View.GONE, so the hidden view also takes no layout space.
                root.setVisibility(8);
                ((MatchingFragment) target).preferences.put("SHOULD_SHOW_NO_ARCHETYPE_BUBBLE", Boolean.FALSE);
                ((MatchingFragment) target).getViewModel().fetchPins(null, true);
                return;
            }
            View background = ((MatchingFragment) target).getBinding().viewBackground;
            background.setVisibility(8);
            return;
        }
        AnalyticsTracker.INSTANCE.trackEvent(AnalyticsEvent2.MATCHING_SEARCH, AnalyticsParamSetter.EMPTY_ZERO);
        Context context = ((MatchingFragment) target).requireContext();
        MatchingSearch matchingSearch = ((MatchingFragment) target).currentSearch;
        Intent intent = new Intent(context, MatchingSearchActivity.class);
        // Request code 2 identifies this result when it returns to the fragment.
        intent.putExtra("EXTRA_MATCHING_SEARCH", matchingSearch);
        ((MatchingFragment) target).startActivityForResult(intent, 2);
    }
}
