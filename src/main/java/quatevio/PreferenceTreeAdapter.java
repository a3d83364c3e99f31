/*
 * RecyclerView adapter that shows a PreferenceGroup tree as a flat list. rebuildPreferences walks
 * the tree twice. addPreferencesRecursive collects every child, sorting each group's children,
 * registering their layouts and storing this adapter in each one. flattenPreferences then builds
 * the rows, skipping children without the D flag and folding any rows beyond an expand limit into
 * an expand button. Positions index visiblePreferences and view types index layoutInfos. Because
 * layoutInfos is only ever appended to, a view type number stays valid for the whole life of the
 * adapter.
 */
package quatevio;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PreferenceTreeAdapter extends RecyclerView.e implements Preference.c {
    public PreferenceGroup preferenceGroup;
    /**
     * Every preference reached by the recursive walk, including hidden ones. It is replaced on
     * each rebuild.
     */
    public List<Preference> allPreferences;
    /**
     * The rows shown, in order. The list may end with an ExpandButtonPreference.
     */
    public List<Preference> visiblePreferences;
    /**
     * Distinct layouts seen so far. A view type is an index into this list, matched by equals.
     */
    public List<LayoutInfo> layoutInfos;
    public Handler handler;
    public Runnable updateRunnable;

    public PreferenceTreeAdapter(final PreferenceGroup preferenceGroup) {
        updateRunnable = new PreferenceTreeAdapter$UpdateRunnable(this);
        this.preferenceGroup = preferenceGroup;
        handler = new Handler();
        // Stores this adapter in the root group's N field, as the recursive walk does for every
        // child.
        this.preferenceGroup.N = this;
        allPreferences = new ArrayList<Preference>();
        visiblePreferences = new ArrayList<Preference>();
        layoutInfos = new ArrayList<LayoutInfo>();
        if (this.preferenceGroup instanceof PreferenceScreen) {
            p(((PreferenceScreen)this.preferenceGroup).b0);
        }
        else {
            p(true);
        }
        // Both lists are built here, before the adapter is first used.
        rebuildPreferences();
    }

    // Number of visible preferences.
    @Override
    public int a() {
        return visiblePreferences.size();
    }

    // Id of the preference at this position, or -1 when ids are not stable.
    @Override
    public long b(final int n) {
        if (!b) {
            return -1L;
        }
        // n must be a valid position, because getPreference gives null outside 0 to a()-1.
        return getPreference(n).c();
    }

    // View type: index of the preference's layout info, registered on first use.
    @Override
    public int c(final int n) {
        final Preference preference = getPreference(n);
        // Preferences with equal LayoutInfo share a view type. Example: with layoutInfos [A, B], a
        // preference matching B returns 1, while a new C is appended and returns 2.
        final LayoutInfo layoutInfo = new LayoutInfo(preference);
        final int index = layoutInfos.indexOf(layoutInfo);
        if (index != -1) {
            return index;
        }
        final int size = layoutInfos.size();
        layoutInfos.add(layoutInfo);
        return size;
    }

    // Binds the preference at this position to its holder.
    @Override
    public void i(final RecyclerView.b0 holder, final int n) {
        final PreferenceViewHolder viewHolder = (PreferenceViewHolder)holder;
        getPreference(n).p(viewHolder);
    }

    // Inflates the layout of this view type with a selectable background and its widget frame.
    @Override
    public RecyclerView.b0 k(final ViewGroup viewGroup, final int n) {
        final LayoutInfo layoutInfo = layoutInfos.get(n);
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        final TypedArray obtainStyledAttributes = viewGroup.getContext().obtainStyledAttributes(null, PreferenceStyles.BackgroundStyle);
        Drawable background = obtainStyledAttributes.getDrawable(PreferenceStyles.BackgroundStyle_android_selectableItemBackground);
        // Falls back to the platform list selector when the theme gives no
        // selectableItemBackground.
        if (background == null) {
            background = j8.b(viewGroup.getContext(), android.R.drawable.list_selector_background);
        }
        // The TypedArray is recycled once the drawable has been read and must not be used after
        // this.
        obtainStyledAttributes.recycle();
        final View inflate = from.inflate(layoutInfo.layoutResId, viewGroup, false);
        // A background set by the layout itself is kept.
        if (inflate.getBackground() == null) {
            ViewUtils.setBackground(inflate, background);
        }
        final ViewGroup viewGroup2 = (ViewGroup)inflate.findViewById(android.R.id.widget_frame);
        if (viewGroup2 != null) {
            final int widgetLayout = layoutInfo.widgetLayoutResId;
            // A widget layout id of 0 means there is no widget, so the empty frame is hidden
            // instead of being filled.
            if (widgetLayout != 0) {
                from.inflate(widgetLayout, viewGroup2);
            }
            else {
                viewGroup2.setVisibility(8);
            }
        }
        return new PreferenceViewHolder(inflate);
    }

    /**
     * Returns the visible rows of a group in order, where n counts the rows already placed. With
     * an expand limit Z, rows from count Z on go to list2 instead of list. Example with Z=2 and
     * plain children a, b, c: a and b go to list, c goes to list2, and n ends at 3. Since 3 > 2, a
     * button holding [c] is appended, giving [a, b, button]. With only two children n ends at 2,
     * so no button is added.
     */
    public final List<Preference> flattenPreferences(final PreferenceGroup preferenceGroup) {
        final List<Preference> list = new ArrayList<Preference>();
        final List<Preference> list2 = new ArrayList<Preference>();
        int n = 0;
        for (int j = 0, i = preferenceGroup.K(); j < i; ++j) {
            final Preference child = preferenceGroup.J(j);
            // Children without D are skipped entirely and do not count toward the limit.
            if (child.D) {
                if (this.hasExpandLimit(preferenceGroup) && n >= preferenceGroup.Z) {
                    list2.add(child);
                }
                else {
                    list.add(child);
                }
                // A nested group takes a row itself but is not counted. Its flattened children are
                // counted instead, one each.
                if (!(child instanceof PreferenceGroup)) {
                    ++n;
                }
                else {
                    final PreferenceGroup preferenceGroup2 = (PreferenceGroup)child;
                    // When L() is false, the nested group's children are left out of these rows.
                    if (!preferenceGroup2.L()) {
                        continue;
                    }
                    if (this.hasExpandLimit(preferenceGroup) && this.hasExpandLimit(preferenceGroup2)) {
                        throw new IllegalStateException("Nesting an expandable group inside of another expandable group is not supported!");
                    }
                    for (final Preference preference : this.flattenPreferences(preferenceGroup2)) {
                        if (this.hasExpandLimit(preferenceGroup) && n >= preferenceGroup.Z) {
                            list2.add(preference);
                        }
                        else {
                            list.add(preference);
                        }
                        ++n;
                    }
                }
            }
        }
        if (this.hasExpandLimit(preferenceGroup) && n > preferenceGroup.Z) {
            // The button takes the overflow rows, and its click listener holds this adapter and
            // the group.
            final Preference expandButton = new ExpandButtonPreference(preferenceGroup.h, list2, preferenceGroup.j);
            expandButton.l = new ExpandButtonClickListener(this, preferenceGroup);
            list.add(expandButton);
        }
        return list;
    }

    /**
     * Depth first and pre-order, with each group added before its children. Children are included
     * whatever their D flag. Each new LayoutInfo is registered so its view type exists before
     * binding. The sort runs while holding the group's monitor, so it cannot overlap other code
     * synchronized on that group.
     */
    public final void addPreferencesRecursive(final List<Preference> list, final PreferenceGroup preferenceGroup) {
        synchronized (preferenceGroup) {
            Collections.sort(preferenceGroup.V);
        }
        for (int i = 0, size = preferenceGroup.K(); i < size; ++i) {
            final Preference preference = preferenceGroup.J(i);
            list.add(preference);
            final LayoutInfo layoutInfo = new LayoutInfo(preference);
            if (!layoutInfos.contains(layoutInfo)) {
                layoutInfos.add(layoutInfo);
            }
            if (preference instanceof PreferenceGroup) {
                final PreferenceGroup preferenceGroup2 = (PreferenceGroup)preference;
                if (preferenceGroup2.L()) {
                    this.addPreferencesRecursive(list, preferenceGroup2);
                }
            }
            preference.N = this;
        }
    }

    /**
     * Returns null rather than throwing for a position outside the visible list.
     */
    public Preference getPreference(final int n) {
        if (n >= 0 && n < a()) {
            return visiblePreferences.get(n);
        }
        return null;
    }

    public final boolean hasExpandLimit(final PreferenceGroup preferenceGroup) {
        // Integer.MAX_VALUE in Z means the group has no expand limit.
        return preferenceGroup.Z != Integer.MAX_VALUE;
    }

    public void rebuildPreferences() {
        final Iterator<Preference> iterator = allPreferences.iterator();
        while (iterator.hasNext()) {
            // N is cleared on the previous preferences first, so any that left the tree no longer
            // point at this adapter. The walk below sets it again on those still present.
            iterator.next().N = null;
        }
        final int size = allPreferences.size();
        // A new list, sized to the old count, replaces allPreferences; the old list is not
        // refilled.
        this.addPreferencesRecursive(this.allPreferences = new ArrayList<Preference>(size), preferenceGroup);
        visiblePreferences = this.flattenPreferences(preferenceGroup);
        final PreferenceOrdering ordering = preferenceGroup.i;
        a.b();
        for (final Preference preference : allPreferences) {
            if (preference == null) {
                throw null;
            }
        }
    }
}
