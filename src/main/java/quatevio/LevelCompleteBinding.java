/*
 * Binds a level-complete layout: bind looks up eight child views by id under a given root in a
 * fixed order. It then either wraps them with the root in an immutable holder or throws, naming
 * the first id that was not found. The root must be a ConstraintLayout, since bind casts it, and
 * getRoot hands that root back through LayoutBinding.
 */
package quatevio;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.orange.quatevio.R;

public final class LevelCompleteBinding implements LayoutBinding {

    public final Button btnNextLevel;

    public final ImageView imageView;

    public final ConstraintLayout layoutRewards;

    public final ConstraintLayout root;

    public final Space space;

    public final TextView txtLevel;

    public final TextView txtPoints;

    public final TextView txtTitle;

    public final TextView txtTrophies;

    /**
     * Takes the root first and the eight children in the order bind finds them; the arguments are
     * stored as given with no null checks.
     */
    public LevelCompleteBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, ConstraintLayout constraintLayout2, Space space, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = constraintLayout;
        this.btnNextLevel = button;
        this.imageView = imageView;
        this.layoutRewards = constraintLayout2;
        this.space = space;
        this.txtLevel = textView;
        this.txtPoints = textView2;
        this.txtTitle = textView3;
        this.txtTrophies = textView4;
    }

    public static LevelCompleteBinding bind(View view) {

        // id of the view being looked up, reported if it is missing
        int id = R.id.btn_next_level;
        Button button = view.findViewById(R.id.btn_next_level);

        if (button != null) {
            id = R.id.imageView;
            ImageView imageView = view.findViewById(R.id.imageView);

            if (imageView != null) {
                id = R.id.layout_rewards;
                ConstraintLayout constraintLayout = view.findViewById(R.id.layout_rewards);

                if (constraintLayout != null) {
                    id = R.id.space;
                    Space space = view.findViewById(R.id.space);

                    if (space != null) {
                        id = R.id.txt_level;
                        TextView textView = view.findViewById(R.id.txt_level);

                        if (textView != null) {
                            id = R.id.txt_points;
                            TextView textView2 = view.findViewById(R.id.txt_points);

                            if (textView2 != null) {
                                id = R.id.txt_title;
                                TextView textView3 = view.findViewById(R.id.txt_title);

                                if (textView3 != null) {
                                    id = R.id.txt_trophies;
                                    TextView textView4 = view.findViewById(R.id.txt_trophies);

                                    if (textView4 != null) {
                                        // Reached only when all eight lookups succeed; the cast
                                        // throws ClassCastException if the given view is not a
                                        // ConstraintLayout.
                                        return new LevelCompleteBinding((ConstraintLayout) view, button, imageView, constraintLayout, space, textView, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the last id tried, so the message names the first missing view. For
        // example, if txt_points is absent, id was set to R.id.txt_points just before that lookup,
        // and getResourceName turns it into the full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
