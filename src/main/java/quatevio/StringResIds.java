/*
 * Holds named int constants in an abstract class that cannot be instantiated directly; callers
 * read the static fields themselves.
 */
package quatevio;

public abstract class StringResIds {
    /**
     * Fields with a literal initializer are compile-time constants, so javac copies their values
     * into the classes that use them; changing a value here does not reach those classes until
     * they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131951707;
    public static final int abc_action_bar_up_description = 2131951708;
    public static final int abc_action_menu_overflow_description = 2131951709;
    public static final int abc_action_mode_done = 2131951710;
    public static final int abc_activity_chooser_view_see_all = 2131951711;
    public static final int abc_activitychooserview_choose_application = 2131951712;
    public static final int abc_capital_off = 2131951713;
    public static final int abc_capital_on = 2131951714;
    public static final int abc_menu_alt_shortcut_label = 2131951715;
    public static final int abc_menu_ctrl_shortcut_label = 2131951716;
    public static final int abc_menu_delete_shortcut_label = 2131951717;
    public static final int abc_menu_enter_shortcut_label = 2131951718;
    public static final int abc_menu_function_shortcut_label = 2131951719;
    public static final int abc_menu_meta_shortcut_label = 2131951720;
    public static final int abc_menu_shift_shortcut_label = 2131951721;
    public static final int abc_menu_space_shortcut_label = 2131951722;
    public static final int abc_menu_sym_shortcut_label = 2131951723;
    public static final int abc_prepend_shortcut_label = 2131951724;
    public static final int abc_search_hint = 2131951725;
    public static final int abc_searchview_description_clear = 2131951726;
    public static final int abc_searchview_description_query = 2131951727;
    public static final int abc_searchview_description_search = 2131951728;
    public static final int abc_searchview_description_submit = 2131951729;
    public static final int abc_searchview_description_voice = 2131951730;
    public static final int abc_shareactionprovider_share_with = 2131951731;
    public static final int abc_shareactionprovider_share_with_application = 2131951732;
    public static final int abc_toolbar_collapse_description = 2131951733;
    /**
     * Values rise with declaration order but skip numbers between groups, for example from
     * 2131951733 to 2131951741, so no field can be derived from its neighbour.
     */
    public static final int appbar_scrolling_view_behavior = 2131951741;
    public static final int bottom_sheet_behavior = 2131951779;
    public static final int character_counter_content_description = 2131951781;
    public static final int character_counter_pattern = 2131951783;
    public static final int fab_transformation_scrim_behavior = 2131951941;
    public static final int fab_transformation_sheet_behavior = 2131951942;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952050;
    public static final int mtrl_chip_close_icon_content_description = 2131952167;
    /**
     * These two are blank finals assigned in the static block, so they are not constant
     * expressions: they are read at run time once StringResIds is initialized and cannot serve as
     * switch case labels.
     */
    public static final int nav_app_bar_navigate_up_description;
    public static final int nav_app_bar_open_drawer_description;
    public static final int password_toggle_content_description = 2131952480;
    public static final int path_password_eye = 2131952481;
    public static final int path_password_eye_mask_strike_through = 2131952482;
    public static final int path_password_eye_mask_visible = 2131952483;
    public static final int path_password_strike_through = 2131952484;
    public static final int search_menu_title = 2131952595;
    public static final int status_bar_notification_info_overflow = 2131952649;

    static {
        // Each blank final must be assigned exactly once here, or the class fails to compile.
        nav_app_bar_navigate_up_description = 2131952201;
        nav_app_bar_open_drawer_description = 2131952202;
    }
}
