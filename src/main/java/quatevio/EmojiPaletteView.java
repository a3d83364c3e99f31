/*
 * Builds an emoji keyboard: a ViewPager of emoji pages above a row of tab buttons, with colors
 * taken from theme attributes. The constructor inflates the layout and loads the categories. It
 * creates one tab for recents, one tab for each category and a final backspace tab. It then
 * attaches the pager adapter and selects a start page. Later page changes arrive through
 * onPageSelected, which indexes the tabs by page position to move the accent tint, and refreshes
 * the recents page when position 0 is shown.
 */
package quatevio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * A view that pages through emoji categories with a tab bar of category buttons.
 */

@SuppressLint("ViewConstructor")
public final class EmojiPaletteView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Half a second: 1000 ms divided by 2 gives 500 ms.
     */
    public static final long REPEAT_DELAY_MS = TimeUnit.SECONDS.toMillis(1) / 2;

    public final EmojiPagerAdapter adapter;
    public final ImageButton[] tabButtons;

    /**
     * Set through setOnEmojiBackspaceClickListener and null until then.
     */
    public FlaggedMarker backspaceListener;

    public final int iconColor, accentColor;
    /**
     * -1 means no tab has been selected yet, so the first onPageSelected call always proceeds and
     * has no tab to deselect.
     */
    public int selectedTab = -1;

    public EmojiPaletteView(Context context, OnEmojiClickListener emojiClickListener, OnEmojiLongClickListener emojiLongClickListener, EmojiViewOptions options) {
        super(context);
        View.inflate(context, LayoutResourceIds.emoji_view, this);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(AppUtils.resolveColorAttr(context, AttrResourceIds.emojiBackground, ColorResourceIds.emoji_background));

        // Get icon color
        iconColor = AppUtils.resolveColorAttr(context, AttrResourceIds.emojiIcons, ColorResourceIds.emoji_icons);

        // Get accent color
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // resolveRefs true follows attribute references, so typedValue.data ends up holding the
        // final color value.
        theme.resolveAttribute(AttrResourceIds.colorAccent, typedValue, true);
        accentColor = typedValue.data;

        // get views
        ViewPager pager = findViewById(IdResourceIds.emojiViewPager);
        View divider = findViewById(IdResourceIds.emojiViewDivider);
        LinearLayout tabLayout = findViewById(IdResourceIds.emojiViewTab);
        divider.setBackgroundColor(AppUtils.resolveColorAttr(context, AttrResourceIds.emojiDivider, ColorResourceIds.emoji_divider));
        pager.addOnPageChangeListener(this);

        // get data
        EmojiManager manager = EmojiManager.getInstance();
        // The categories must be loaded before they are read below.
        manager.ensureLoaded();
        EmojiCategory[] categories = manager.categories;

        // Generate tab buttons.
        tabButtons = new ImageButton[categories.length + 2];
        // Two extra slots: index 0 for recents and the last for backspace; with 8 categories the
        // array has 10 buttons and the categories fill 1 to 8.
        tabButtons[0] = createTabButton(context, DrawableResourceIds.emoji_recent, StringResourceIds.emoji_category_recent, tabLayout);

        for (int i = 0; i < categories.length; i++) {
            tabButtons[i + 1] = createTabButton(context, categories[i].getIcon(), categories[i].getNameResId(), tabLayout);
        }

        tabButtons[tabButtons.length - 1] = createTabButton(context, DrawableResourceIds.emoji_backspace, StringResourceIds.emoji_backspace, tabLayout);

        // Stops before the last index, so the backspace tab gets no click listener, only the touch
        // listener below.
        for (int i = 0; i < tabButtons.length - 1; i++) {
            tabButtons[i].setOnClickListener(new TabClickListener(pager, i));
        }

        // The last tab is the backspace button, which repeats while held.
        tabButtons[tabButtons.length - 1].setOnTouchListener(new RepeatTouchListener(REPEAT_DELAY_MS, 50, new BackspaceAction(this)));
        adapter = new EmojiPagerAdapter(emojiClickListener, emojiLongClickListener, options.variantStore, options.recentStore);
        pager.setAdapter(adapter);

        // Without recent emojis, start on the first category page.
        int position = ((ArrayList) adapter.recents.get()).size() > 0 ? 0 : 1;
        // Three stored recents give page 0; an empty recents list gives page 1.
        pager.setCurrentItem(position);
        // Called directly so the tab highlight is set for the start page without waiting for a
        // pager callback.
        onPageSelected(position);
    }

    /**
     * Inflates with attachToRoot false and adds the button itself, tinted with iconColor and
     * labelled with the name string for accessibility services.
     */
    public final ImageButton createTabButton(Context context, @DrawableRes int icon, @StringRes int name, ViewGroup tabLayout) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ImageButton imageButton = (ImageButton) inflater.inflate(LayoutResourceIds.emoji_view_category, tabLayout, false);
        imageButton.setImageDrawable(DrawableLoader.getDrawable(context, icon));
        imageButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        imageButton.setContentDescription(context.getString(name));
        tabLayout.addView(imageButton);
        return imageButton;
    }

    public void setOnEmojiBackspaceClickListener(final FlaggedMarker listener) {
        backspaceListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Reselecting the current page does nothing.
        if (selectedTab != position) {
            if (position == 0) {
                // Reload the recent emojis into the recents page.
                RecentEmojiPage recentsPage = this.adapter.recentsPage;
                // Skipped when the adapter holds no recents page.
                if (recentsPage != null) {
                    ArrayAdapter emojiAdapter = recentsPage.adapter;
                    Collection<Emoji> recentEmojis = recentsPage.recents.get();
                    // Replaces the page's items with the current recents contents, then tells the
                    // grid to redraw.
                    emojiAdapter.clear();
                    emojiAdapter.addAll(recentEmojis);
                    emojiAdapter.notifyDataSetChanged();
                }
            }

            // The range check skips the initial -1.
            if (selectedTab >= 0 && selectedTab < tabButtons.length) {
                tabButtons[selectedTab].setSelected(false);
                tabButtons[selectedTab].setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            }

            // position must be a valid tab index, or this throws ArrayIndexOutOfBoundsException.
            tabButtons[position].setSelected(true);
            tabButtons[position].setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
            selectedTab = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
