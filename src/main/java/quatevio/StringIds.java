/*
 * Android string resource IDs, one int constant per resource name, so code can refer to strings by
 * field instead of by number. The values must match the resource table the app is packaged with;
 * an ID with no matching resource makes a lookup throw Resources.NotFoundException. They are
 * compile-time constants, so Java inlines them into referencing code, and changing one requires
 * recompiling its users.
 */
package quatevio;

public abstract class StringIds {
    /**
     * The abc_ entries are consecutive, running from 2131951707 to 2131951733 in steps of one, in
     * name order.
     */
    public static final int abc_action_bar_home_description = 2131951707;
    public static final int abc_action_bar_up_description = 2131951708;
    public static final int abc_action_menu_overflow_description = 2131951709;
    public static final int abc_action_mode_done = 2131951710;
    public static final int abc_activity_chooser_view_see_all = 2131951711;
    public static final int abc_activitychooserview_choose_application = 2131951712;
    public static final int abc_capital_off = 2131951713;
    public static final int abc_capital_on = 2131951714;
    /**
     * The menu shortcut labels run from alt at 2131951715 to space at 2131951722, with sym
     * following at 2131951723.
     */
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
     * Values from here on are not consecutive: copy at 2131951855 comes 122 after
     * abc_toolbar_collapse_description at 2131951733.
     */
    public static final int copy = 2131951855;
    public static final int expand_button_title = 2131951939;
    public static final int not_set = 2131952308;
    public static final int preference_copied = 2131952495;
    public static final int search_menu_title = 2131952595;
    public static final int status_bar_notification_info_overflow = 2131952649;
    public static final int summary_collapsed_preference_list = 2131952656;
    /**
     * The off and on preference labels are adjacent IDs, 2131952693 and 2131952694, and are still
     * in name order.
     */
    public static final int v7_preference_off = 2131952693;
    public static final int v7_preference_on = 2131952694;
}
