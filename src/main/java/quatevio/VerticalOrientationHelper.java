/*
 * Supplies l50's measurement hooks for the vertical axis. Per-child methods combine a value that a
 * reports for the view with that child's RecyclerView.n top and bottom margins. Container methods
 * use a's y together with its top and bottom padding. p forwards a scroll offset to a.m0. n and o
 * share the field c as scratch space.
 */
package quatevio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper extends l50 {
    public VerticalOrientationHelper(final RecyclerView.m m) {
        super(m, null);
    }

    @Override
    public int b(final View view) {
        // Adds the bottom margin to a.N(view), so the margin below the child counts toward the
        // returned value.
        return ((RecyclerView.n) view.getLayoutParams()).bottomMargin + a.N(view);
    }

    @Override
    public int n(final View view) {
        // n and o both hand the same shared c to a.f0 and then read it, so each result reflects c
        // as it stands right after that call.
        a.f0(view, true, c);
        return c.bottom;
    }

    @Override
    public int c(final View view) {
        final RecyclerView.n layoutParams = (RecyclerView.n) view.getLayoutParams();
        // Counts both vertical margins: a.P(view) of 50 with margins 4 and 6 returns 60.
        return a.P(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int d(final View view) {
        final RecyclerView.n layoutParams = (RecyclerView.n) view.getLayoutParams();
        // Horizontal counterpart of c, adding the left and right margins to a.Q(view).
        return a.Q(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public int e(final View view) {
        // Subtracts the top margin: a.S(view) of 100 with topMargin 8 returns 92.
        return a.S(view) - ((RecyclerView.n) view.getLayoutParams()).topMargin;
    }

    @Override
    public int o(final View view) {
        a.f0(view, true, c);
        return c.top;
    }

    @Override
    public int g() {
        // Excludes only the bottom padding: y=1000 and paddingBottom=40 give 960.
        return a.y - a.getPaddingBottom();
    }

    @Override
    public int h() {
        return a.getPaddingBottom();
    }

    @Override
    public int i() {
        return a.w;
    }

    @Override
    public int j() {
        return a.v;
    }

    @Override
    public int k() {
        return a.getPaddingTop();
    }

    @Override
    public int f() {
        return a.y;
    }

    @Override
    public int l() {
        // Removes both paddings: y=1000, top 20 and bottom 40 give 940.
        return a.y - a.getPaddingTop() - a.getPaddingBottom();
    }

    @Override
    public void p(final int offset) {
        a.m0(offset);
    }
}
