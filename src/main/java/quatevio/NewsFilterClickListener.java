/*
 * Click listener for a news filter screen whose kind picks the action: kind 0 closes the host
 * activity as cancelled, and kind 1 closes it as OK with the chosen category under EXTRA_NEWS.
 */
package quatevio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.orange.quatevio.ui.feature.news.filter.NewsFilterByFragment;

public final class NewsFilterClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NewsFilterByFragment filterFragment = (NewsFilterByFragment) this.fragment;
                Activity activity = filterFragment.getActivity();
                // getActivity returns null once the fragment is detached, and the click then does
                // nothing.
                if (activity != null) {
                    // 0 is Activity.RESULT_CANCELED and carries no data.
                    activity.setResult(0);
                    activity.finish();
                    return;
                }
                return;
            case 1:
                NewsFilterByFragment resultFragment = (NewsFilterByFragment) this.fragment;
                Intent intent = new Intent();
                intent.putExtra("EXTRA_NEWS", resultFragment.selectedCategory);

                Activity activity2 = resultFragment.getActivity();
                if (activity2 != null) {
                    // -1 is Activity.RESULT_OK and delivers the intent holding the selection.
                    activity2.setResult(-1, intent);
                    activity2.finish();
                    return;
                }
                return;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }

    public NewsFilterClickListener(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }
}
