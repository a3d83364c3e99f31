/*
 * Holds int identifiers as static final fields, each value consecutive within its named group. The
 * fields with initializers on their declarations are compile-time constants, which Java copies
 * into calling code at compile time. Callers therefore keep the old numbers until they are
 * recompiled. The six fastscroll and item_touch_helper fields are read from this class at run
 * time.
 */
package quatevio;

public abstract class DimenResIds {
    /**
     * The seven compat values run consecutively from 2131165284 to 2131165290.
     */
    public static final int compat_button_inset_horizontal_material = 2131165284;
    public static final int compat_button_inset_vertical_material = 2131165285;
    public static final int compat_button_padding_horizontal_material = 2131165286;
    public static final int compat_button_padding_vertical_material = 2131165287;
    public static final int compat_control_corner_material = 2131165288;
    public static final int compat_notification_large_icon_max_height = 2131165289;
    public static final int compat_notification_large_icon_max_width = 2131165290;
    /**
     * Declared without an initializer, this blank final is assigned exactly once in the static
     * block below, as Java requires.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    public static final int item_touch_helper_max_drag_scroll_per_frame;
    public static final int item_touch_helper_swipe_escape_max_velocity;
    public static final int item_touch_helper_swipe_escape_velocity;
    /**
     * The fifteen notification values run consecutively from 2131165674 to 2131165688.
     */
    public static final int notification_action_icon_size = 2131165674;
    public static final int notification_action_text_size = 2131165675;
    public static final int notification_big_circle_margin = 2131165676;
    public static final int notification_content_margin_start = 2131165677;
    public static final int notification_large_icon_height = 2131165678;
    public static final int notification_large_icon_width = 2131165679;
    public static final int notification_main_column_padding_top = 2131165680;
    public static final int notification_media_narrow_margin = 2131165681;
    public static final int notification_right_icon_size = 2131165682;
    public static final int notification_right_side_padding_top = 2131165683;
    public static final int notification_small_icon_background_padding = 2131165684;
    public static final int notification_small_icon_size_as_large = 2131165685;
    public static final int notification_subtext_size = 2131165686;
    public static final int notification_top_pad = 2131165687;
    public static final int notification_top_pad_large_text = 2131165688;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The three fastscroll values are consecutive, as are the three item_touch_helper values
        // assigned after them.
        fastscroll_default_thickness = 2131165393;
        fastscroll_margin = 2131165394;
        fastscroll_minimum_range = 2131165395;
        item_touch_helper_max_drag_scroll_per_frame = 2131165414;
        item_touch_helper_swipe_escape_max_velocity = 2131165415;
        item_touch_helper_swipe_escape_velocity = 2131165416;
    }
}
