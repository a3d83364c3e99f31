/*
 * Names the analytics events the app reports, each constant bound to a fixed string key. Because
 * toString returns that key, a constant used in string concatenation or formatting yields the key
 * rather than the constant name. Several keys differ from their constant names, so look up the
 * value before searching logs by name.
 */
package quatevio

/**
 * value is the key as sent. The compiler does not require keys to be unique, so two constants
 * could share a key without any error.
 */
enum class AnalyticsEvent2(val value: String) {
    ACCOUNT_DELETE("account_delete"),
    ACCOUNT_PUBLICATIONS("account_publications"),
    ACCOUNT_FOLLOWING("account_following"),
    ACCOUNT_FOLLOWERS("account_followers"),
    ACCOUNT_FOLLOW_UNFOLLOW("account_follow_unfollow_user"),
    ANCHOR_OPEN_NEWS("anchor_open_news"),
    AUTO_TRANSLATE("auto_translate"),
    CHAT_MESSAGE_SENT("chat_message_sent"),
    BOTTOM_BAR("bottom_bar"),

    GAMIFICATION_BADGES_LIST("gamification_badges_list"),
    GAMIFICATION_HELP("gamification_help"),
    GAMIFICATION_COLLECT_WEEKLY("gamification_collect_weekly_reward"),
    GAMIFICATION_COLLECT_BADGE("gamification_collect_badge_reward"),

    HELP_RESET_TUTORIAL_MATCHING("help_reset_tuto_matching"),
    HELP_RESET_TUTORIAL_NEWS("help_reset_tuto_news"),

    MATCHING_SEARCH("matching_search"),
    MATCHING_SEARCH_CRITERIA("matching_search_criteria"),
    MATCHING_SEARCH_RESULTS("matching_search_results"),
    MATCHING_PROFILE("matching_profile"),
    MAXI_PROFILE_KEYWORDS("maxi_profile_keywords"),

    /**
     * The key does not follow the constant name here: NEWS_ADD maps to news_publish_wish and
     * NEWS_ADD_COMPLETED to news_publish, so a search for news_add finds neither.
     */
    NEWS_ADD("news_publish_wish"),
    NEWS_ADD_COMPLETED("news_publish"),
    NEWS_ADD_EDIT_MEDIA("news_add_edit_media"),
    NEWS_COMMENT("news_comment"),
    NEWS_DETAIL("news_details"),
    NEWS_FAVORITE_ADD("news_add_favorites"),
    NEWS_FILTER_BY("news_filter"),
    NEWS_NOTIFICATION_OFF("news_notif_off"),
    NEWS_NOTIFICATION_ON("news_notif_on"),
    NEWS_REPORT("news_report"),
    NEWS_RECENT_NEWS("news_recent_news"),
    NEWS_SHARE("news_share"),
    NEWS_SORT_BY("news_sort"),
    NEWS_TRANSLATE("news_translation"),
    NEWS_UPVOTE("news_upvote"),
    NEWS_UPVOTERS("news_show_upvotes"),

    SIDE_MENU("side_menu"),
    STYLE_DETAIL("style_detail"),

    /**
     * USER_DETAIL constants use the maxi_profile_ key prefix, the same prefix as
     * MAXI_PROFILE_KEYWORDS above.
     */
    USER_DETAIL_CONTACT("maxi_profile_contact"),
    USER_DETAIL_FOLLOW_UNFOLLOW("maxi_profile_follow_unfollow"),
    USER_DETAIL_PUBLICATIONS("maxi_profile_publications"),
    USER_DETAIL_HARD_SKILL("maxi_profile_hard_skill"),
    USER_DETAIL_HOBBY("maxi_profile_hobby"),
    USER_DETAIL_SCHOOL("maxi_profile_school"),
    USER_DETAIL_SPOKEN_LANGUAGE("maxi_profile_spoken_language"),

    TOP_BAR("top_bar"),

    NEWS_SYSTEM_PROFILE_HARD_SKILLS("news_system_profile_hard_skills"),
    NEWS_SYSTEM_MATCHING_FILTER_HARD_SKILLS("news_system_matching_filter_hard_skills"),
    NEWS_SYSTEM_FIRST_PUBLICATION("news_system_first_publication"),
    NEWS_SYSTEM_PROFILE_PICTURE("news_system_profile_picture"),
    NEWS_SYSTEM_COMPLETE_SURVEY("news_system_complete_survey"),
    NEWS_SYSTEM_NEW_PUBLICATION("news_system_new_publication"),
    NEWS_SYSTEM_BADGE_PROGRESS("news_system_badge_progress"),
    NEWS_SYSTEM_BADGE_COMPLETE("news_system_badge_complete"),

    /**
     * These three keep the NEWS_SYSTEM_ name prefix, but their keys start with login_ instead.
     */
    NEWS_SYSTEM_LOGIN_WITH_SMS("login_with_sms"),
    NEWS_SYSTEM_LOGIN_WITH_EMAIL("login_with_email"),
    NEWS_SYSTEM_LOGIN_RESEND_CODE("login_resend_code");

    override fun toString(): String {
        return value
    }
}
