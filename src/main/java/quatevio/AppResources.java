/*
 * Holds a table of named int ID constants and nothing else, with no methods, state or lookup. Each
 * field is static final and set from a literal, so it is a compile-time constant that Java copies
 * into every class that reads it; a changed value reaches a caller only after that caller is
 * recompiled. The first run of values is written in hex and the rest in decimal. Across both, the
 * values form one strictly ascending sequence with no duplicates. The numbering has gaps, so an ID
 * cannot be derived from a neighbour by adding an offset.
 */
package quatevio;

/**
 * Abstract with no abstract members, so it cannot be instantiated directly; every member is read
 * statically as AppResources.name.
 */
public abstract class AppResources {
    /**
     * The values here rise by exactly one per line, from 0x7f080008 through 0x7f08005f (88
     * constants). A constant added to this run needs a value not used anywhere in the table,
     * rather than shifting the values after it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;
    public static final int abc_action_bar_item_background_material = 0x7f080009;
    public static final int abc_btn_borderless_material = 0x7f08000a;
    public static final int abc_btn_check_material = 0x7f08000b;
    public static final int abc_btn_check_material_anim = 0x7f08000c;
    /**
     * The _000 and _015 suffixes belong to the names only and play no part in the values: these
     * two take the consecutive values 0x7f08000d and 0x7f08000e.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
    public static final int abc_btn_colored_material = 0x7f08000f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080010;
    public static final int abc_btn_radio_material = 0x7f080011;
    public static final int abc_btn_radio_material_anim = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;
    public static final int abc_cab_background_internal_bg = 0x7f080017;
    public static final int abc_cab_background_top_material = 0x7f080018;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;
    public static final int abc_control_background_material = 0x7f08001a;
    public static final int abc_dialog_material_background = 0x7f08001b;
    public static final int abc_edit_text_material = 0x7f08001c;
    public static final int abc_ic_ab_back_material = 0x7f08001d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
    public static final int abc_ic_clear_material = 0x7f08001f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_go_search_api_material = 0x7f080021;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_menu_overflow_material = 0x7f080024;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
    public static final int abc_ic_search_api_material = 0x7f080028;
    /**
     * The six star constants hold the unbroken values 0x7f080029 to 0x7f08002e: three _black names
     * followed by three _half_black names.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080029;
    public static final int abc_ic_star_black_36dp = 0x7f08002a;
    public static final int abc_ic_star_black_48dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002d;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002e;
    public static final int abc_ic_voice_search_api_material = 0x7f08002f;
    public static final int abc_item_background_holo_dark = 0x7f080030;
    public static final int abc_item_background_holo_light = 0x7f080031;
    public static final int abc_list_divider_material = 0x7f080032;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080033;
    public static final int abc_list_focused_holo = 0x7f080034;
    public static final int abc_list_longpressed_holo = 0x7f080035;
    public static final int abc_list_pressed_holo_dark = 0x7f080036;
    public static final int abc_list_pressed_holo_light = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003a;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003b;
    public static final int abc_list_selector_holo_dark = 0x7f08003c;
    public static final int abc_list_selector_holo_light = 0x7f08003d;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003e;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003f;
    public static final int abc_ratingbar_indicator_material = 0x7f080040;
    public static final int abc_ratingbar_material = 0x7f080041;
    public static final int abc_ratingbar_small_material = 0x7f080042;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080046;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080047;
    public static final int abc_seekbar_thumb_material = 0x7f080048;
    public static final int abc_seekbar_tick_mark_material = 0x7f080049;
    public static final int abc_seekbar_track_material = 0x7f08004a;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004b;
    public static final int abc_spinner_textfield_background_material = 0x7f08004c;
    public static final int abc_switch_thumb_material = 0x7f08004d;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004e;
    public static final int abc_tab_indicator_material = 0x7f08004f;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080050;
    public static final int abc_text_cursor_material = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080052;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080054;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080056;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080057;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;
    public static final int abc_textfield_search_material = 0x7f08005c;
    public static final int abc_vector_test = 0x7f08005d;
    public static final int avd_hide_password = 0x7f08005e;
    public static final int avd_show_password = 0x7f08005f;
    /**
     * The sequence jumps here from 0x7f08005f to 0x7f080070, so the sixteen values 0x7f080060 to
     * 0x7f08006f are not assigned in this table. Code that walks IDs by numeric range would pass
     * over values with no name here.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080070;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080071;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080072;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080073;
    public static final int btn_radio_off_mtrl = 0x7f080074;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080075;
    public static final int btn_radio_on_mtrl = 0x7f080076;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080077;
    /**
     * A second jump, from 0x7f080077 to 0x7f08008b. The five constants from here run unbroken to
     * 0x7f08008f.
     */
    public static final int design_fab_background = 0x7f08008b;
    public static final int design_ic_visibility = 0x7f08008c;
    public static final int design_ic_visibility_off = 0x7f08008d;
    public static final int design_password_eye = 0x7f08008e;
    public static final int design_snackbar_background = 0x7f08008f;
    /**
     * expand_icon (0x7f0800f1) and gph_action_background (0x7f0800f4) are the last values written
     * in hex; the decimal run below carries on directly after them.
     */
    public static final int expand_icon = 0x7f0800f1;
    public static final int gph_action_background = 0x7f0800f4;

    /**
     * Decimal notation starts here, but the sequence continues: 2131230965 is 0x7f0800f5, exactly
     * one above gph_action_background. From here to grid_view_selector (2131231003, which is
     * 0x7f08011b) the values rise by one per line with no gaps, 39 constants in all.
     */
    public static final int gph_drag_spot = 2131230965;
    public static final int gph_gif_branding = 2131230966;
    public static final int gph_grid_view_selector_pressed = 2131230967;
    public static final int gph_ic_back = 2131230968;
    public static final int gph_ic_back_white = 2131230969;
    public static final int gph_ic_close = 2131230970;
    public static final int gph_ic_emoji = 2131230971;
    public static final int gph_ic_gif = 2131230972;
    public static final int gph_ic_info_toolbar = 2131230973;
    /**
     * gph_ic_loader and the nine lettered loader constants after it take ten consecutive values,
     * 2131230974 to 2131230983, running 1a, 1b, 1c, then 2a to 3c.
     */
    public static final int gph_ic_loader = 2131230974;
    public static final int gph_ic_loader_1a = 2131230975;
    public static final int gph_ic_loader_1b = 2131230976;
    public static final int gph_ic_loader_1c = 2131230977;
    public static final int gph_ic_loader_2a = 2131230978;
    public static final int gph_ic_loader_2b = 2131230979;
    public static final int gph_ic_loader_2c = 2131230980;
    public static final int gph_ic_loader_3a = 2131230981;
    public static final int gph_ic_loader_3b = 2131230982;
    public static final int gph_ic_loader_3c = 2131230983;
    public static final int gph_ic_locked_red = 2131230984;
    public static final int gph_ic_recent = 2131230985;
    public static final int gph_ic_search_black = 2131230986;
    public static final int gph_ic_search_pink = 2131230987;
    public static final int gph_ic_search_white = 2131230988;
    public static final int gph_ic_sticker = 2131230989;
    public static final int gph_ic_text = 2131230990;
    public static final int gph_ic_text_pink = 2131230991;
    public static final int gph_ic_text_white = 2131230992;
    public static final int gph_ic_trending_line = 2131230993;
    public static final int gph_ic_verified_user = 2131230994;
    public static final int gph_purple_btn_selector = 2131230995;
    public static final int gph_search_btn_bg = 2131230996;
    public static final int gph_sticker_bg = 2131230997;
    public static final int gph_sticker_bg_drawable = 2131230998;
    public static final int gph_sticker_bg_drawable_light = 2131230999;
    public static final int gph_sticker_bg_light = 2131231000;
    public static final int gph_suggestion_item_shape = 2131231001;
    public static final int gph_user_profile_info_dialog_shape = 2131231002;
    public static final int grid_view_selector = 2131231003;
    /**
     * The values jump from 2131231003 to 2131231021. The four channel constants here are
     * consecutive, ending at 2131231024.
     */
    public static final int ic_channel_facebook = 2131231021;
    public static final int ic_channel_insta = 2131231022;
    public static final int ic_channel_tumblr = 2131231023;
    public static final int ic_channel_twitter = 2131231024;
    /**
     * Four consecutive values, 2131231064 to 2131231067. ic_verified_badge then stands alone at
     * 2131231091.
     */
    public static final int ic_mtrl_checked_circle = 2131231064;
    public static final int ic_mtrl_chip_checked_black = 2131231065;
    public static final int ic_mtrl_chip_checked_circle = 2131231066;
    public static final int ic_mtrl_chip_close_circle = 2131231067;
    public static final int ic_verified_badge = 2131231091;
    /**
     * From 2131231189 the values rise by one, except that one value is skipped between
     * mtrl_ic_error (2131231194) and mtrl_popupmenu_background (2131231196). From there they run
     * unbroken through original_bk_logo at 2131231212.
     */
    public static final int mtrl_dialog_background = 2131231189;
    public static final int mtrl_dropdown_arrow = 2131231190;
    public static final int mtrl_ic_arrow_drop_down = 2131231191;
    public static final int mtrl_ic_arrow_drop_up = 2131231192;
    public static final int mtrl_ic_cancel = 2131231193;
    public static final int mtrl_ic_error = 2131231194;
    public static final int mtrl_popupmenu_background = 2131231196;
    public static final int mtrl_popupmenu_background_dark = 2131231197;
    public static final int mtrl_tabs_default_indicator = 2131231198;
    public static final int navigation_empty_icon = 2131231199;
    public static final int notification_action_background = 2131231200;
    public static final int notification_bg = 2131231201;
    public static final int notification_bg_low = 2131231202;
    public static final int notification_bg_low_normal = 2131231203;
    public static final int notification_bg_low_pressed = 2131231204;
    public static final int notification_bg_normal = 2131231205;
    public static final int notification_bg_normal_pressed = 2131231206;
    public static final int notification_icon_background = 2131231207;
    public static final int notification_template_icon_bg = 2131231208;
    public static final int notification_template_icon_low_bg = 2131231209;
    public static final int notification_tile_bg = 2131231210;
    public static final int notify_panel_notification_icon_bg = 2131231211;
    public static final int original_bk_logo = 2131231212;

    /**
     * test_custom_background (2131231256) comes after a jump of 44 from original_bk_logo. It and
     * the two tooltip constants are consecutive.
     */
    public static final int test_custom_background = 2131231256;

    public static final int tooltip_frame_dark = 2131231257;

    /**
     * This is the last and largest value in the table. A constant appended after it keeps the
     * ascending order only if its value is above 2131231258.
     */
    public static final int tooltip_frame_light = 2131231258;
}
