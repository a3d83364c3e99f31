/*
 * Lists the app's screens as enum constants, each carrying a route name that toString returns, so
 * a constant can be passed wherever a route string is expected. The route name often differs from
 * the constant name, so the two must not be used interchangeably.
 */
package quatevio

/**
 * Screens of the application, each with the name returned by [toString].
 */
enum class AppScreen(var routeName: String) {
    /**
     * No two entries in this list share a route name, so a route string maps back to at most one
     * screen; keep it so when adding entries.
     */
    ABOUT("About"),
    ANCHOR_COMMENT("AnchorComment"),
    CHAT_CONVERSATION("ChatConversation"),
    CHAT_LIST("ChatList"),
    CHAT_REPORTING("ChatReporting"),
    DASHBOARD("Dashboard"),
    FAQ("Faq"),
    FEEDBACK("Feedback"),
    FULL_SCREEN("FullScreenImage"),
    HELP("Help"),
    LOGIN("Login"),
    LOGIN_EMAIL("LoginEmail"),
    /**
     * The route here says Code rather than Password, so AppScreen.valueOf("LoginCode") fails;
     * valueOf matches constant names only, and finding a screen by route means comparing
     * routeName.
     */
    LOGIN_PASSWORD("LoginCode"),
    LOGIN_USAGE_CHARTER("LoginAcceptUsageCharter"),
    MATCHING("Matching"),
    MATCHING_REVIEW("MatchingReview"),
    MATCHING_SEARCH("MatchingSearch"),
    MATCHING_SEARCH_BUSINESS_SECTOR("MatchingSearchBusinessSector"),
    MATCHING_SEARCH_FIRST_NAME("MatchingSearchFirstname"),
    MATCHING_SEARCH_HARD_SKILL("MatchingSearchHardSkill"),
    MATCHING_SEARCH_HOBBY("MatchingSearchHobby"),
    MATCHING_SEARCH_SCHOOL("MatchingSearchSchool"),
    MATCHING_SEARCH_SPOKEN_LANGUAGE("MatchingSearchSpokenLanguage"),
    MODERATE("Moderate"),
    NEWS("NewsList"),
    NEWS_ADD("NewsPost"),
    NEWS_ADD_CONTENT("NewsPostContent"),
    NEWS_ADD_CATEGORY("NewsPostCategory"),
    NEWS_COMMENT_EDIT("NewsCommentEdit"),
    NEWS_EDIT("NewsEdit"),
    NEWS_EDIT_CONTENT("NewsEditContent"),
    NEWS_EDIT_CATEGORY("NewsEditCategory"),
    NEWS_DETAIL("NewsDetail"),
    NEWS_FAVORITE("NewsFavorites"),
    NEWS_FILTER_BY("NewsFilter"),
    NEWS_SORT_BY("NewsSort"),
    NEWS_UPVOTERS("NewsUpvoters"),
    NOTIFICATION_CENTER("NotificationCenter"),
    ON_BOARDING("OnBoarding"),
    ON_BOARDING_CONTENT("OnBoardingContent"),
    PRIVACY_POLICY("PrivacyPolicy"),
    PROFILE("MyProfile"),
    PROFILE_BADGE("MyProfileBadge"),
    PROFILE_INFO("MyProfileInfo"),
    PROFILE_BIO("Bio"),
    PROFILE_BUSINESS_SECTOR("BusinessSector"),
    PROFILE_BUSINESS_SECTOR_SUGGEST("BusinessSectorSuggestion"),
    PROFILE_HARD_SKILL("HardSkillSelection"),
    PROFILE_HARD_SKILL_ADD("HardSkillAdd"),
    PROFILE_HOBBY("HobbySelection"),
    PROFILE_HOBBY_ADD("HobbyAdd"),
    PROFILE_LANGUAGE("SpokenLanguageSelection"),
    PROFILE_LANGUAGE_ADD("SpokenLanguageAdd"),
    PROFILE_SCHOOL("SchoolSelection"),
    PROFILE_SCHOOL_ADD("SchoolAdd"),
    PROFILE_PUBLICATIONS("ProfilePublications"),
    PROFILE_STYLE("ProfileStyleSelection"),
    PROFILE_SUBSCRIBERS("MySubscribers"),
    PROFILE_SUBSCRIPTION("ProfileSubscription"),
    PROFILE_SUBSCRIPTIONS("MySubscriptions"),
    SETTINGS("Settings"),
    SHARE("Share"),
    STYLE("Style"),
    STYLE_DETAIL("StyleDetail"),
    SURVEY("Survey"),
    SURVEY_RESULT("SurveyResult"),
    SPLASH_SCREEN("SplashScreen"),
    TERMS_OF_USE("TermsOfUse"),
    TUTORIAL_MATCHING("TutorialMatching"),
    TUTORIAL_NEWS("TutorialNews"),
    UNAVAILABLE("Maintenance"),
    USAGE_CHARTER("UsageCharter"),
    USER_DETAIL("UserProfile"),
    USER_PUBLICATIONS("UserPublications"),
    WRITING_PREVIEW("SendMediaMessage");

    /**
     * Because each constant is one shared instance and routeName is a var, assigning it changes
     * the string every later toString call returns for that screen across the process.
     */
    override fun toString(): String {
        return routeName
    }
}
