/*
 * Builds the app-wide object graph from one Application, all inside the constructor. Provider
 * objects are chained from context and local storage, through the HTTP stack and Retrofit, to
 * per-feature APIs, repositories and view models. The view model providers are then collected into
 * a class-keyed map that feeds a single ViewModelFactory. The constructor ends by calling
 * initFragmentInjectors, which gathers the fragment providers into a second class-keyed map that
 * backs the fragment factory. activityInjector later builds a DispatchingAndroidInjector over the
 * subcomponent factories for activities, the nav host fragment and the messaging service. The
 * Retrofit provider and the fragment factory provider start as empty v48 holders and are bound
 * later, because the objects they stand for depend, through other providers, on themselves.
 */
package quatevio;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.orange.quatevio.data.cache.QuatevioDatabase;
import com.orange.quatevio.notification.QuatevioFirebaseMessagingService;
import com.orange.quatevio.ui.InjectingNavHostFragment;
import com.orange.quatevio.ui.feature.about.AboutActivity;
import com.orange.quatevio.ui.feature.about.AboutFragment;
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment;
import com.orange.quatevio.ui.feature.chat.message.ChatActivity;
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment;
import com.orange.quatevio.ui.feature.consent.ConsentCharterActivity;
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity;
import com.orange.quatevio.ui.feature.favorites.FavoritesListActivity;
import com.orange.quatevio.ui.feature.feedback.FeedbackActivity;
import com.orange.quatevio.ui.feature.feedback.FeedbackFragment;
import com.orange.quatevio.ui.feature.gamification.GamificationBadgesFragment;
import com.orange.quatevio.ui.feature.gamification.help.GamificationHelpActivity;
import com.orange.quatevio.ui.feature.gamification.reward.GamificationRewardActivity;
import com.orange.quatevio.ui.feature.gamification.reward.GamificationRewardFragment;
import com.orange.quatevio.ui.feature.gamification.weekly.GamificationWeeklyAllRewardFragment;
import com.orange.quatevio.ui.feature.gamification.weekly.GamificationWeelkyAllRewardActivity;
import com.orange.quatevio.ui.feature.login.LoginActivity;
import com.orange.quatevio.ui.feature.login.LoginEmailFragment;
import com.orange.quatevio.ui.feature.login.LoginPasswordFragment;
import com.orange.quatevio.ui.feature.login.LoginPasswordSendChoiceFragment;
import com.orange.quatevio.ui.feature.matching.MatchingFragment;
import com.orange.quatevio.ui.feature.matching.review.MatchReviewDialogFragment;
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchActivity;
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchFragment;
import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchBusinessSectorFilterFragment;
import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchFirstNameFilterFragment;
import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchHardSkillFilterFragment;
import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchHobbyFilterFragment;
import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchLanguageFilterFragment;
import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchSchoolFilterFragment;
import com.orange.quatevio.ui.feature.moderation.ModerationActivity;
import com.orange.quatevio.ui.feature.moderation.ModerationFragment;
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity;
import com.orange.quatevio.ui.feature.news.add.NewsAddEditCategoryFragment;
import com.orange.quatevio.ui.feature.news.add.NewsAddEditContentFragment;
import com.orange.quatevio.ui.feature.news.add.poll.NewsAddEditContentPollFragment;
import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity;
import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditFragment;
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity;
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity;
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment;
import com.orange.quatevio.ui.feature.news.filter.NewsFilterByActivity;
import com.orange.quatevio.ui.feature.news.filter.NewsFilterByFragment;
import com.orange.quatevio.ui.feature.news.image.FullImageActivity;
import com.orange.quatevio.ui.feature.news.list.favorite.NewsFavoriteFragment;
import com.orange.quatevio.ui.feature.news.list.feed.NewsFeedFragment;
import com.orange.quatevio.ui.feature.news.list.user.NewsByUserFragment;
import com.orange.quatevio.ui.feature.news.share.ShareBottomSheetFragment;
import com.orange.quatevio.ui.feature.news.upvote.UpvoterBottomSheetFragment;
import com.orange.quatevio.ui.feature.notification.NotificationsActivity;
import com.orange.quatevio.ui.feature.notification.NotificationsFragment;
import com.orange.quatevio.ui.feature.onboarding.OnBoardingActivity;
import com.orange.quatevio.ui.feature.onboarding.OnBoardingDirectionFragment;
import com.orange.quatevio.ui.feature.onboarding.OnBoardingFragment;
import com.orange.quatevio.ui.feature.profile.ProfileActivity;
import com.orange.quatevio.ui.feature.profile.ProfileFragment;
import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment;
import com.orange.quatevio.ui.feature.profile.bio.BioActivity;
import com.orange.quatevio.ui.feature.profile.bio.BioFragment;
import com.orange.quatevio.ui.feature.profile.businesssector.BusinessSectorActivity;
import com.orange.quatevio.ui.feature.profile.businesssector.BusinessSectorFragment;
import com.orange.quatevio.ui.feature.profile.businesssector.suggest.BusinessSectorSuggestFragment;
import com.orange.quatevio.ui.feature.profile.info.hobby.ProfileHobbyActivity;
import com.orange.quatevio.ui.feature.profile.info.hobby.ProfileHobbyAddFragment;
import com.orange.quatevio.ui.feature.profile.info.hobby.ProfileHobbyFragment;
import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageActivity;
import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageAddFragment;
import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageFragment;
import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolActivity;
import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolAddFragment;
import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolFragment;
import com.orange.quatevio.ui.feature.profile.info.skill.ProfileHardSkillActivity;
import com.orange.quatevio.ui.feature.profile.info.skill.ProfileHardSkillAddFragment;
import com.orange.quatevio.ui.feature.profile.info.skill.ProfileHardSkillFragment;
import com.orange.quatevio.ui.feature.profile.posts.ProfilePostsActivity;
import com.orange.quatevio.ui.feature.profile.style.ProfileStyleActivity;
import com.orange.quatevio.ui.feature.profile.style.ProfileStyleFragment;
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriberFragment;
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionActivity;
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionFragment;
import com.orange.quatevio.ui.feature.settings.SettingsActivity;
import com.orange.quatevio.ui.feature.settings.SettingsFragment;
import com.orange.quatevio.ui.feature.share.ShareRedirectActivity;
import com.orange.quatevio.ui.feature.splash.SplashScreenActivity;
import com.orange.quatevio.ui.feature.style.detail.StyleDetailActivity;
import com.orange.quatevio.ui.feature.style.detail.StyleDetailFragment;
import com.orange.quatevio.ui.feature.style.list.StylesFragment;
import com.orange.quatevio.ui.feature.survey.PraditusSurveyActivity;
import com.orange.quatevio.ui.feature.survey.radio.PraditusQuestionRadioFragment;
import com.orange.quatevio.ui.feature.survey.radioimage.PraditusQuestionRadioImageFragment;
import com.orange.quatevio.ui.feature.survey.radioimagetext.PraditusQuestionRadioImageTextFragment;
import com.orange.quatevio.ui.feature.survey.result.PraditusResultActivity;
import com.orange.quatevio.ui.feature.survey.result.PraditusResultFragment;
import com.orange.quatevio.ui.feature.survey.slider.PraditusQuestionSliderFragment;
import com.orange.quatevio.ui.feature.survey.sortable.PraditusQuestionSortableFragment;
import com.orange.quatevio.ui.feature.survey.star.PraditusQuestionStarFragment;
import com.orange.quatevio.ui.feature.tutorial.TutorialMatchingActivity;
import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity;
import com.orange.quatevio.ui.feature.unavailable.UnavailableActivity;
import com.orange.quatevio.ui.feature.user.UserDetailActivity;
import com.orange.quatevio.ui.feature.user.UserDetailFragment;
import com.orange.quatevio.ui.feature.web.WebViewActivity;
import com.orange.quatevio.ui.feature.writing.WritingFragment;
import com.orange.quatevio.ui.feature.writing.WritingPreviewActivity;
import com.orange.quatevio.worker.PostVideoNewsWorker;
import com.orange.quatevio.worker.ThumbnailWorker;
import com.orange.quatevio.worker.UploadVideoWorker;

import androidx.lifecycle.ViewModel;

import com.squareup.moshi.Moshi;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.net.SocketFactory;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Every collaborator lives in a public bb8-typed field. The subcomponent factory fields are filled
 * by field initialisers, each given this component. The constructor fills the graph fields, and
 * initFragmentInjectors fills the remaining fragment and config fields.
 */
public final class AppComponent {
    /**
     * No field initialiser sets this field or the fragment and config fields down to
     * settingsFragmentProvider. They stay null until initFragmentInjectors assigns them at the end
     * of construction.
     */
    public bb8<StyleDetailFragment> styleDetailFragmentProvider;

    public bb8<StylesFragment> stylesFragmentProvider;

    public bb8<UserDetailFragment> userDetailFragmentProvider;

    public bb8<WritingFragment> writingFragmentProvider;

    /**
     * The same provider object is handed to both the spoken language list fragment factory and the
     * spoken language add fragment factory, so both read their SpokenLanguageConfig through one
     * source.
     */
    public bb8<SpokenLanguageConfig> spokenLanguageConfigProvider;

    public bb8<ProfileSpokenLanguageFragment> profileSpokenLanguageFragmentProvider;

    public bb8<ProfileSpokenLanguageAddFragment> profileSpokenLanguageAddFragmentProvider;

    /**
     * Shared the same way as spokenLanguageConfigProvider: the school list fragment factory and
     * the school add fragment factory both receive this one provider.
     */
    public bb8<SchoolProfileConfig> schoolProfileConfigProvider;

    public bb8<ProfileSchoolFragment> profileSchoolFragmentProvider;

    public bb8<ProfileSchoolAddFragment> profileSchoolAddFragmentProvider;

    public bb8<SettingsFragment> settingsFragmentProvider;

    /**
     * Class-keyed map of fragment providers, built as the last step of initFragmentInjectors.
     * AppFragmentFactoryProvider is built over it, and fragmentFactoryProvider is bound to the
     * result.
     */
    public bb8<Map<Class<? extends Fragment>, bb8<Fragment>>> fragmentInjectorMapProvider;

    /**
     * Unlike most fragment providers, this one also takes fragmentFactoryProvider. It therefore
     * depends on the fragment factory that is later built over the very map it sits in.
     */
    public bb8<MatchingFragment> matchingFragmentProvider;

    public bb8<ModerationFragment> moderationFragmentProvider;

    public bb8<NewsAddEditCategoryFragment> newsAddEditCategoryFragmentProvider;

    public bb8<NewsAddEditContentFragment> newsAddEditContentFragmentProvider;

    public bb8<NewsAddEditContentPollFragment> newsAddEditContentPollFragmentProvider;

    public bb8<NewsCommentEditFragment> newsCommentEditFragmentProvider;

    /**
     * Takes the navigator, the fragment factory holder and the view model factory. Like
     * matchingFragmentProvider, it reaches the fragment factory that wraps its own map.
     */
    public bb8<NewsDetailFragment> newsDetailFragmentProvider;

    public bb8<NewsFilterByFragment> newsFilterByFragmentProvider;

    public bb8<UpvoterBottomSheetFragment> upvoterBottomSheetFragmentProvider;

    public bb8<ShareBottomSheetFragment> shareBottomSheetFragmentProvider;

    public bb8<NewsFavoriteFragment> newsFavoriteFragmentProvider;

    public bb8<NewsFeedFragment> newsFeedFragmentProvider;

    public bb8<NewsByUserFragment> newsByUserFragmentProvider;

    public bb8<NotificationsFragment> notificationsFragmentProvider;

    public bb8<OnBoardingFragment> onBoardingFragmentProvider;

    public bb8<OnBoardingDirectionFragment> onBoardingDirectionFragmentProvider;

    public bb8<PraditusQuestionRadioFragment> praditusQuestionRadioFragmentProvider;

    public bb8<PraditusQuestionRadioImageFragment> praditusQuestionRadioImageFragmentProvider;

    public bb8<PraditusQuestionRadioImageTextFragment> praditusQuestionRadioImageTextFragmentProvider;

    public bb8<PraditusQuestionSliderFragment> praditusQuestionSliderFragmentProvider;

    public bb8<PraditusQuestionSortableFragment> praditusQuestionSortableFragmentProvider;

    public bb8<PraditusQuestionStarFragment> praditusQuestionStarFragmentProvider;

    public bb8<PraditusResultFragment> praditusResultFragmentProvider;

    /**
     * Built from the fragment factory holder and the view model factory only. It is one of the
     * seven fragment providers that receive fragmentFactoryProvider before that holder is bound.
     */
    public bb8<ProfileFragment> profileFragmentProvider;

    public bb8<GamificationBadgesFragment> gamificationBadgesFragmentProvider;

    public bb8<BioFragment> bioFragmentProvider;

    public bb8<BusinessSectorFragment> businessSectorFragmentProvider;

    public bb8<BusinessSectorSuggestFragment> businessSectorSuggestFragmentProvider;

    public bb8<ProfileHardSkillFragment> profileHardSkillFragmentProvider;

    public bb8<ProfileHardSkillAddFragment> profileHardSkillAddFragmentProvider;

    public bb8<ProfileHobbyFragment> profileHobbyFragmentProvider;

    public bb8<ProfileHobbyAddFragment> profileHobbyAddFragmentProvider;

    public bb8<ProfileInfoFragment> profileInfoFragmentProvider;

    public bb8<ProfileStyleFragment> profileStyleFragmentProvider;

    public bb8<ProfileSubscriptionFragment> profileSubscriptionFragmentProvider;

    public bb8<ProfileSubscriberFragment> profileSubscriberFragmentProvider;

    /**
     * This and the following subcomponent factory fields, through
     * quatevioFirebaseMessagingServiceInjectorFactory, are field initialisers. They run before the
     * constructor body assigns any graph field, each receiving this component. activityInjector
     * pairs each of them with the class it serves.
     */
    public bb8<AboutActivitySubcomponentFactory> aboutActivityInjectorFactory = new AboutActivitySubcomponentFactoryProvider(
        this);

    public bb8<ChatActivitySubcomponentFactory> chatActivityInjectorFactory = new ChatActivitySubcomponentFactoryProvider(
        this);

    public bb8<ConsentCharterActivitySubcomponentFactory> consentCharterActivityInjectorFactory = new ConsentCharterActivitySubcomponentFactoryProvider(
        this);

    public bb8<FeedbackActivitySubcomponentFactory> feedbackActivityInjectorFactory = new FeedbackActivitySubcomponentFactoryProvider(
        this);

    public bb8<DashboardActivitySubcomponentFactory> dashboardActivityInjectorFactory = new DashboardActivitySubcomponentFactoryProvider(
        this);

    public bb8<FavoritesListActivitySubcomponentFactory> favoritesListActivityInjectorFactory = new FavoritesListActivitySubcomponentFactoryProvider(
        this);

    public bb8<GamificationRewardActivitySubcomponentFactory> gamificationRewardActivityInjectorFactory = new GamificationRewardActivitySubcomponentFactoryProvider(
        this);

    /**
     * The field name is spelled Weekly while its type and the class it is paired with in
     * activityInjector are spelled Weelky. Search for both spellings when renaming.
     */
    public bb8<GamificationWeelkyAllRewardActivitySubcomponentFactory> gamificationWeeklyAllRewardActivityInjectorFactory = new GamificationWeelkyAllRewardActivitySubcomponentFactoryProvider(
        this);

    public bb8<GamificationHelpActivitySubcomponentFactory> gamificationHelpActivityInjectorFactory = new GamificationHelpActivitySubcomponentFactoryProvider(
        this);

    public bb8<LoginActivitySubcomponentFactory> loginActivityInjectorFactory = new LoginActivitySubcomponentFactoryProvider(
        this);

    public bb8<ModerationActivitySubcomponentFactory> moderationActivityInjectorFactory = new ModerationActivitySubcomponentFactoryProvider(
        this);

    public bb8<NewsAddEditActivitySubcomponentFactory> newsAddEditActivityInjectorFactory = new NewsAddEditActivitySubcomponentFactoryProvider(
        this);

    public bb8<NewsCommentEditActivitySubcomponentFactory> newsCommentEditActivityInjectorFactory = new NewsCommentEditActivitySubcomponentFactoryProvider(
        this);

    public bb8<NewsDetailActivitySubcomponentFactory> newsDetailActivityInjectorFactory = new NewsDetailActivitySubcomponentFactoryProvider(
        this);

    public bb8<NewsCommentAnchorActivitySubcomponentFactory> newsCommentAnchorActivityInjectorFactory = new NewsCommentAnchorActivitySubcomponentFactoryProvider(
        this);

    public bb8<NewsFilterByActivitySubcomponentFactory> newsFilterByActivityInjectorFactory = new NewsFilterByActivitySubcomponentFactoryProvider(
        this);

    public bb8<NotificationsActivitySubcomponentFactory> notificationsActivityInjectorFactory = new NotificationsActivitySubcomponentFactoryProvider(
        this);

    public bb8<OnBoardingActivitySubcomponentFactory> onBoardingActivityInjectorFactory = new OnBoardingActivitySubcomponentFactoryProvider(
        this);

    public bb8<PraditusSurveyActivitySubcomponentFactory> praditusSurveyActivityInjectorFactory = new PraditusSurveyActivitySubcomponentFactoryProvider(
        this);

    public bb8<PraditusResultActivitySubcomponentFactory> praditusResultActivityInjectorFactory = new PraditusResultActivitySubcomponentFactoryProvider(
        this);

    public bb8<BioActivitySubcomponentFactory> bioActivityInjectorFactory = new BioActivitySubcomponentFactoryProvider(
        this);

    public bb8<ProfilePostsActivitySubcomponentFactory> profilePostsActivityInjectorFactory = new ProfilePostsActivitySubcomponentFactoryProvider(
        this);

    public bb8<BusinessSectorActivitySubcomponentFactory> businessSectorActivityInjectorFactory = new BusinessSectorActivitySubcomponentFactoryProvider(
        this);

    public bb8<ProfileHardSkillActivitySubcomponentFactory> profileHardSkillActivityInjectorFactory = new ProfileHardSkillActivitySubcomponentFactoryProvider(
        this);

    public bb8<ProfileHobbyActivitySubcomponentFactory> profileHobbyActivityInjectorFactory = new ProfileHobbyActivitySubcomponentFactoryProvider(
        this);

    public bb8<ProfileStyleActivitySubcomponentFactory> profileStyleActivityInjectorFactory = new ProfileStyleActivitySubcomponentFactoryProvider(
        this);

    public bb8<ProfileSubscriptionActivitySubcomponentFactory> profileSubscriptionActivityInjectorFactory = new ProfileSubscriptionActivitySubcomponentFactoryProvider(
        this);

    public bb8<ProfileActivitySubcomponentFactory> profileActivityInjectorFactory = new ProfileActivitySubcomponentFactoryProvider(
        this);

    public bb8<SettingsActivitySubcomponentFactory> settingsActivityInjectorFactory = new SettingsActivitySubcomponentFactoryProvider(
        this);

    public bb8<SplashScreenActivitySubcomponentFactory> splashScreenActivityInjectorFactory = new SplashScreenActivitySubcomponentFactoryProvider(
        this);

    public bb8<StyleDetailActivitySubcomponentFactory> styleDetailActivityInjectorFactory = new StyleDetailActivitySubcomponentFactoryProvider(
        this);

    public bb8<TutorialMatchingActivitySubcomponentFactory> tutorialMatchingActivityInjectorFactory = new TutorialMatchingActivitySubcomponentFactoryProvider(
        this);

    public bb8<TutorialNewsActivitySubcomponentFactory> tutorialNewsActivityInjectorFactory = new TutorialNewsActivitySubcomponentFactoryProvider(
        this);

    public bb8<UnavailableActivitySubcomponentFactory> unavailableActivityInjectorFactory = new UnavailableActivitySubcomponentFactoryProvider(
        this);

    public bb8<UserDetailActivitySubcomponentFactory> userDetailActivityInjectorFactory = new UserDetailActivitySubcomponentFactoryProvider(
        this);

    public bb8<WebViewActivitySubcomponentFactory> webViewActivityInjectorFactory = new WebViewActivitySubcomponentFactoryProvider(
        this);

    public bb8<WritingPreviewActivitySubcomponentFactory> writingPreviewActivityInjectorFactory = new WritingPreviewActivitySubcomponentFactoryProvider(
        this);

    public bb8<ProfileSpokenLanguageActivitySubcomponentFactory> profileSpokenLanguageActivityInjectorFactory = new ProfileSpokenLanguageActivitySubcomponentFactoryProvider(
        this);

    public bb8<ProfileSchoolActivitySubcomponentFactory> profileSchoolActivityInjectorFactory = new ProfileSchoolActivitySubcomponentFactoryProvider(
        this);

    public bb8<FullImageActivitySubcomponentFactory> fullImageActivityInjectorFactory = new FullImageActivitySubcomponentFactoryProvider(
        this);

    public bb8<MatchingSearchActivitySubcomponentFactory> matchingSearchActivityInjectorFactory = new MatchingSearchActivitySubcomponentFactoryProvider(
        this);

    public bb8<ShareRedirectActivitySubcomponentFactory> shareRedirectActivityInjectorFactory = new ShareRedirectActivitySubcomponentFactoryProvider(
        this);

    /**
     * InjectingNavHostFragment is a fragment, yet its factory is paired in activityInjector
     * alongside the activities rather than placed in the class-keyed fragment map.
     */
    public bb8<InjectingNavHostFragmentSubcomponentFactory> injectingNavHostFragmentInjectorFactory = new InjectingNavHostFragmentSubcomponentFactoryProvider(
        this);

    /**
     * Firebase messaging service factory. It is paired in activityInjector next to the activities,
     * so the service is injected through the same DispatchingAndroidInjector.
     */
    public bb8<QuatevioFirebaseMessagingServiceSubcomponentFactory> quatevioFirebaseMessagingServiceInjectorFactory = new QuatevioFirebaseMessagingServiceSubcomponentFactoryProvider(
        this);

    /**
     * Wraps the Application passed to the constructor. Everything that needs a Context gets it
     * through contextProvider, which is derived from this field.
     */
    public bb8<Application> applicationProvider;

    /**
     * Derived from applicationProvider through w48.b. Its consumers are connectivity, the
     * certificate vault, the database factory and NewsViewModel2Factory.
     */
    public bb8<Context> contextProvider;

    /**
     * ConnectivityLiveData built from the context. It feeds the first interceptor and most view
     * model factories; MainViewModel, WritingViewModel2 and SplashViewModel do not take it.
     */
    public bb8<ConnectivityLiveData> connectivityProvider;

    /**
     * A String from NameFactory.INSTANCE. In this component it is read only as the second input of
     * CertificateVaultProvider.
     */
    public bb8<String> nameProvider;

    /**
     * CertificateVault built from context and nameProvider. LocalVaultWrapperFactory is its sole
     * consumer here.
     */
    public bb8<CertificateVault> certificateVaultProvider;

    /**
     * LocalVaultWrapper2 shared across layers. It is read by UserManager, the token authenticator,
     * the second interceptor, the chat service, several view models and many fragment factories.
     */
    public bb8<LocalVaultWrapper2> vaultWrapperProvider;

    /**
     * Holds the Retrofit instance. Every API or service factory in the constructor is built from
     * this field, including TokenApiFactory, which is built before the field is bound.
     */
    public bb8<Retrofit> serviceLocatorProvider;

    /**
     * TokenApi built from the Retrofit holder. It feeds the Authenticator that the HTTP client
     * needs, and that client in turn builds Retrofit; this loop is why the Retrofit holder starts
     * empty.
     */
    public bb8<TokenApi> tokenApiProvider;

    /**
     * The one QuatevioDatabase provider. It feeds the user source, NewsRepository3, the survey and
     * chat DAOs, and the view models for user counters, user, user session, share redirect and
     * main.
     */
    public bb8<QuatevioDatabase> databaseProvider;

    public bb8<UserSource> userSourceProvider;

    /**
     * Holds a UserManager, built from the vault wrapper, the dispatcher holder and the
     * database-backed user source.
     */
    public bb8<UserManager> preferencesProvider;

    /**
     * Holds an OkHttp Authenticator built by TokenInterceptorFactory from the token API, vault
     * wrapper and UserManager. HttpClientFactory receives it as its own argument, separate from
     * the interceptor set.
     */
    public bb8<Authenticator> interceptor2Provider;

    public bb8<SocketFactory> socketFactoryProvider;

    /**
     * First of six interceptor providers, built from connectivity. The second wraps the vault
     * wrapper, and the last four come from INSTANCE factories that take no inputs.
     */
    public bb8<Interceptor> interceptorProvider1;

    public bb8<Interceptor> interceptorProvider2;

    public bb8<Interceptor> interceptorProvider3;

    public bb8<Interceptor> interceptorProvider4;

    public bb8<Interceptor> interceptorProvider5;

    public bb8<Interceptor> interceptorProvider6;

    /**
     * Set of the six interceptors, assembled in the constructor from a d58 builder in the order
     * one to six and passed whole to HttpClientFactory.
     */
    public bb8<Set<Interceptor>> interceptorSetProvider;

    /**
     * OkHttpClient built from the authenticator, socket factory, interceptor set and d58.c. It is
     * the only input of Retrofit besides the converter factory.
     */
    public bb8<OkHttpClient> httpClientProvider;

    /**
     * Moshi from MoshiFactory.INSTANCE. Besides the converter factory, ChatRepository,
     * ChatViewModel, NewsViewModel2 and WritingViewModel2 take it directly.
     */
    public bb8<Moshi> moshiProvider;

    public bb8<Converter.Factory> converterFactoryProvider;

    public bb8<VideoApi> videoApiProvider;

    public bb8<VideoUseCase> videoUseCaseProvider;

    public bb8<VideoRepository> videoRepositoryProvider;

    /**
     * UploadVideoWorker factory at the end of the chain video API, then VideoUseCase, then
     * VideoRepository.
     */
    public bb8<UploadVideoWorker.Factory> uploadVideoWorkerFactory;

    public bb8<PictureApi> pictureApiProvider;

    /**
     * Holds a PictureRepository made by PictureRemoteSourceFactory from the picture API.
     * PictureUploader is the one object built on it.
     */
    public bb8<PictureRepository> rx_pictureRepositoryProvider;

    /**
     * PictureUploader shared by the thumbnail worker factory and the view models for feedback,
     * user, chat, news and both news detail variants.
     */
    public bb8<PictureUploader> pictureUploaderProvider;

    public bb8<ThumbnailWorker.ThumbnailWorkerFactory> thumbnailWorkerFactory;

    /**
     * Database-backed NewsRepository3. It is an input to both NewsRepository2 and UserRepository,
     * so news and user data share this local store.
     */
    public bb8<NewsRepository3> newsRepository3Provider;

    public bb8<NewsService> newsServiceProvider;

    public bb8<ApiClient> apiClientProvider;

    /**
     * Combines the database-side NewsRepository3 with the remote ApiClient and the dispatcher
     * holder. PostVideoNewsWorker's factory and most news view models read it.
     */
    public bb8<NewsRepository2> newsRepository2Provider;

    public bb8<PostVideoNewsWorker.Factory> postVideoNewsWorkerFactory;

    public bb8<AuthApi> authApiProvider;

    public bb8<UserRemoteDataSource> userRemoteDataSourceProvider;

    /**
     * UserRepository joining the local user source, NewsRepository3 and the auth-based remote
     * source. It is the most widely shared repository among the view models.
     */
    public bb8<UserRepository> userRepositoryProvider;

    public bb8<UserCountersViewModel> userCountersProvider;

    public bb8<FeedbackApi> feedbackApiProvider;

    public bb8<FeedbackRepository> feedbackRepositoryProvider;

    /**
     * Wraps the feedback repository. FeedbackViewModel receives this holder rather than the
     * repository itself.
     */
    public bb8<RemoteDataSourceHolder3> remoteDataSourceHolder3Provider;

    public bb8<FeedbackViewModel> feedbackViewModelProvider;

    /**
     * Holds the QuestionnaireService. Besides starting the questionnaire chain, it is also the
     * second input of ArchetypeInteractorFactory.
     */
    public bb8<QuestionnaireService> remoteApiProvider;

    public bb8<QuestionnaireRepositoryAdapter> questionnaireRepositoryProvider;

    /**
     * Holds the QuestionnaireRepository, built over QuestionnaireRepositoryAdapter. The
     * registration, questionnaire and onboarding view models read it under this field name.
     */
    public bb8<QuestionnaireRepository> newsRepositoryProvider;

    public bb8<PasswordApi> passwordApiProvider;

    public bb8<PasswordRemoteDataSource> passwordRemoteDataSourceProvider;

    public bb8<PasswordRepository> passwordRepositoryProvider;

    public bb8<RegistrationViewModel> registrationViewModelProvider;

    public bb8<ArchetypeService> archetypeServiceProvider;

    public bb8<ArchetypeInteractor> archetypeInteractorProvider;

    /**
     * RemoteRepository built from the archetype interactor. It is read by both ArchetypeViewModel
     * and StyleViewModel.
     */
    public bb8<RemoteRepository> remoteRepositoryProvider;

    public bb8<ArchetypeViewModel> archetypeViewModelProvider;

    /**
     * PraditusTimerDao from the database. It is read by QuestionnaireViewModel and by the six
     * Praditus question fragment factories.
     */
    public bb8<PraditusTimerDao> surveyDaoProvider;

    public bb8<QuestionnaireViewModel> questionnaireViewModelProvider;

    public bb8<UserViewModel> userViewModelProvider;

    public bb8<GamificationApi> gamificationApiProvider;

    public bb8<GamificationRemoteDataSource> gamificationRemoteSourceProvider;

    public bb8<GamificationRepository> gamificationRepositoryProvider;

    public bb8<GamificationViewModel> gamificationViewModelProvider;

    public bb8<HardSkillApi> hardSkillApiProvider;

    public bb8<HardSkillRemoteSource> hardSkillRemoteSourceProvider;

    public bb8<RemoteDataSourceHolder4> remoteDataSourceHolder4Provider;

    public bb8<HardSkillDataSource> hardSkillDataSourceProvider;

    public bb8<ProfileHardSkillViewModel> hardSkillViewModelProvider;

    public bb8<HobbyApi> hobbyApiProvider;

    /**
     * All three hobby fields are typed HobbyUseCase. The remote source is built from the API, the
     * repository is built on the remote source, and the data source read by the hobby view model
     * is built on the repository.
     */
    public bb8<HobbyUseCase> hobbyRemoteSourceProvider;

    public bb8<HobbyUseCase> hobbyRepositoryProvider;

    public bb8<HobbyUseCase> hobbyDataSourceProvider;

    public bb8<ProfileHobbyViewModel> hobbyViewModelProvider;

    public bb8<BusinessSectorApi> businessSectorApiProvider;

    public bb8<BusinessSectorRemoteDataSource> businessSectorRemoteSourceProvider;

    /**
     * Business sector holder shared by three view models: BusinessSectorViewModel,
     * BusinessSectorSuggestViewModel and MatchingSearchViewModel.
     */
    public bb8<RemoteDataSourceHolder2> remoteDataSourceHolder2Provider;

    public bb8<BusinessSectorViewModel> businessSectorViewModelProvider;

    public bb8<BusinessSectorSuggestViewModel> businessSectorSuggestViewModelProvider;

    public bb8<ChatMessageDao> chatDaoProvider;

    public bb8<ChatApi> chatApiProvider;

    public bb8<ApiRequest2> apiRequestProvider;

    /**
     * ChatRepository is built from Moshi alone. Chat network access reaches ChatService through
     * ApiRequest2 instead.
     */
    public bb8<ChatRepository> chatRepositoryProvider;

    /**
     * ChatService combines the vault wrapper, chat DAO, dispatcher holder, ApiRequest2 and
     * ChatRepository. ChatViewModel reads it.
     */
    public bb8<ChatService> chatServiceProvider;

    public bb8<ChatViewModel> chatViewModelProvider;

    public bb8<StylesApi> stylesApiProvider;

    public bb8<StylesRemoteSource> stylesRemoteSourceProvider;

    public bb8<RemoteDataHolder> remoteDataHolderProvider;

    public bb8<StyleViewModel> styleViewModelProvider;

    public bb8<MatchApi> matchApiProvider;

    public bb8<MatchRemoteDataSource> matchRemoteSourceProvider;

    /**
     * Match repository read by both MatchesViewModel and MatchingSearchViewModel.
     */
    public bb8<RemoteRepository2> remoteRepository2Provider;

    public bb8<MatchesViewModel> matchesViewModelProvider;

    public bb8<ModerationApi> moderationApiProvider;

    public bb8<ModerationRemoteDataSource> moderationRemoteSourceProvider;

    public bb8<ModerationRepository> moderationRepositoryProvider;

    public bb8<ModerationViewModel> moderationViewModelProvider;


    public bb8<NewsDetailViewModel2> newsDetailViewModel2Provider;

    public bb8<NotificationApi> notificationApiProvider;

    /**
     * Both notification fields are typed NotificationRepository: this one is the remote source,
     * and the next is the repository built on it.
     */
    public bb8<NotificationRepository> notificationRemoteSourceProvider;

    /**
     * Read by NewsDetailViewModel and NotificationViewModel3.
     */
    public bb8<NotificationRepository> notificationRepositoryProvider;

    public bb8<NewsDetailViewModel> newsDetailViewModelProvider;

    public bb8<NewsFavoriteViewModel> newsFavoriteViewModelProvider;

    public bb8<NewsViewModel2> newsViewModel2Provider;

    /**
     * Start of the chain SettingsApi, then AppSettingsUseCase, then AppSettingsRepository.
     * NewsViewModel is the chain's consumer.
     */
    public bb8<SettingsApi> appSettingsApiProvider;

    public bb8<AppSettingsUseCase> appSettingsUseCaseProvider;

    public bb8<AppSettingsRepository> appSettingsRepositoryProvider;

    public bb8<NewsViewModel> newsViewModelProvider;

    public bb8<NewsFilterByViewModel> newsFilterByViewModelProvider;

    public bb8<UpvoterViewModel> upvoterViewModelProvider;

    public bb8<UserProfileViewModel> userProfileViewModelProvider;

    public bb8<NotificationViewModel3> notificationViewModel3Provider;

    public bb8<MatchingSearchViewModel> matchingSearchViewModelProvider;

    public bb8<UserViewModel2> userViewModel2Provider;

    public bb8<UserSessionViewModel> userSessionViewModelProvider;

    /**
     * Built by WritingViewModelFactory from the user repository, dispatcher holder and
     * connectivity.
     */
    public bb8<WritingViewModel2> writingViewModelProvider;

    public bb8<TranslationService> translationServiceProvider;

    public bb8<TranslationUseCase> translationUseCaseProvider;

    public bb8<RemoteDataRepository> translationRepositoryProvider;

    public bb8<TranslateViewModel> translateViewModelProvider;

    /**
     * Holds a StatusService. Both following fields are typed CountFetcher, and MainViewModel reads
     * the second of them.
     */
    public bb8<StatusService> countApiProvider;

    public bb8<CountFetcher> countFetcherProvider;

    public bb8<CountFetcher> countRepositoryProvider;

    public bb8<MainViewModel> mainViewModelProvider;

    /**
     * Registered in the view model map under WritingViewModel2. It is built from the user
     * repository and Moshi only.
     */
    public bb8<WritingViewModel2> writingViewModel2Provider;

    public bb8<SpokenLanguageApi> spokenLanguageApiProvider;

    /**
     * Spoken language remote source and repository share the type SpokenLanguageRepository. The
     * adapter wraps the repository, and the view model reads the adapter.
     */
    public bb8<SpokenLanguageRepository> spokenLanguageRemoteSourceProvider;

    public bb8<SpokenLanguageRepository> spokenLanguageRepositoryProvider;

    public bb8<SpokenLanguageRepositoryAdapter> spokenLanguageRepositoryAdapterProvider;

    public bb8<ProfileSpokenLanguageViewModel> spokenLanguageViewModelProvider;

    public bb8<SchoolApi> schoolApiProvider;

    public bb8<SchoolRemoteSource> schoolRemoteSourceProvider;

    /**
     * School repository built on the remote source. SchoolSuggestionSource sits between it and the
     * school view model.
     */
    public bb8<RemoteRepository3> remoteRepository3Provider;

    public bb8<SchoolSuggestionSource> schoolSuggestionSourceProvider;

    public bb8<ProfileSchoolViewModel> schoolViewModelProvider;

    public bb8<OnBoardingViewModel> onBoardingViewModelProvider;

    public bb8<ShareRedirectViewModel> shareRedirectViewModelProvider;

    /**
     * Splash view model built from the vault wrapper, user repository and dispatcher holder,
     * without connectivity.
     */
    public bb8<SplashViewModel> splashViewModelProvider;

    /**
     * Class-keyed view model provider map, assembled in the constructor and wrapped in an a58.
     */
    public bb8<Map<Class<? extends ViewModel>, bb8<ViewModel>>> viewModelMapProvider;

    /**
     * The single ViewModelFactory over the view model map. Almost every fragment factory takes it,
     * often through a (bb8) cast that only changes the static type.
     */
    public bb8<ViewModelFactory> viewModelFactoryProvider;

    public bb8<AboutFragment> aboutFragmentProvider;

    public bb8<Navigator> navigatorProvider;

    /**
     * Holds FragmentFactoryWithCreators. It is created empty in the constructor and bound at the
     * end of initFragmentInjectors. ChatList, Matching, NewsDetail, NewsFavorite, NewsFeed,
     * NewsByUser and Profile fragment providers take it while it is still empty.
     */
    public bb8<FragmentFactoryWithCreators> fragmentFactoryProvider;

    /**
     * This and the fragment providers down to the school filter are assigned in the constructor
     * rather than in initFragmentInjectors, but all end up in the same fragment map.
     */
    public bb8<ChatListFragment> chatListFragmentProvider;

    public bb8<ChatMessagesFragment> chatMessagesFragmentProvider;

    public bb8<FeedbackFragment> feedbackFragmentProvider;

    public bb8<LoginEmailFragment> loginEmailFragmentProvider;

    public bb8<LoginPasswordFragment> loginPasswordFragmentProvider;

    public bb8<LoginPasswordSendChoiceFragment> loginPasswordSendChoiceFragmentProvider;

    public bb8<MatchReviewDialogFragment> matchReviewDialogFragmentProvider;

    public bb8<MatchingSearchFragment> matchingSearchFragmentProvider;

    public bb8<MatchingSearchBusinessSectorFilterFragment> matchingSearchBusinessSectorFilterFragmentProvider;

    public bb8<MatchingSearchFirstNameFilterFragment> matchingSearchFirstNameFilterFragmentProvider;

    public bb8<MatchingSearchHardSkillFilterFragment> matchingSearchHardSkillFilterFragmentProvider;

    public bb8<MatchingSearchHobbyFilterFragment> matchingSearchHobbyFilterFragmentProvider;

    public bb8<MatchingSearchLanguageFilterFragment> matchingSearchLanguageFilterFragmentProvider;

    public bb8<MatchingSearchSchoolFilterFragment> matchingSearchSchoolFilterFragmentProvider;

    /**
     * Builds the providers in dependency order, since a factory must be given a provider that
     * already exists. serviceLocatorProvider and fragmentFactoryProvider are the two exceptions:
     * they are created empty and bound once the objects they stand for can be built.
     */
    public AppComponent(
        Application instance,
        AboutActivitySubcomponentFactoryProvider app) {

        // Initialize members of quatevio.AppComponent.
        InjectionChecks.checkNotNull(instance, "instance cannot be null");
        // The Application goes through checkNotNull first. This wrapper is the root from which
        // every Context-based provider descends.
        this.applicationProvider = new y48<>(instance);

        this.contextProvider = w48.b(applicationProvider);

        // Connectivity is created from contextProvider, so contextProvider must be assigned first.
        this.connectivityProvider = e58.a(new ConnectivityLiveDataFactory(this.contextProvider));

        this.nameProvider = w48.b(NameFactory.INSTANCE);

        // The certificate vault needs both context and name; it then backs vaultWrapperProvider.
        this.certificateVaultProvider = w48.b(new CertificateVaultProvider(this.contextProvider, this.nameProvider));

        this.vaultWrapperProvider = e58.a(new LocalVaultWrapperFactory(this.certificateVaultProvider));

        // Bound below, once the HTTP client and converter factory exist
        this.serviceLocatorProvider = new v48<>();

        // Built while serviceLocatorProvider is still an empty holder. The chain from here leads
        // through the authenticator into the HTTP client that Retrofit is built from, so the
        // holder cannot be filled yet.
        this.tokenApiProvider = new TokenApiFactory(serviceLocatorProvider);

        // Room-style database built from context. The user source, NewsRepository3, and the survey
        // and chat DAOs derive from it.
        this.databaseProvider = w48.b(new QuatevioDatabaseFactory(this.contextProvider));

        this.userSourceProvider = w48.b(new UserSourceFactory(databaseProvider));

        // UserManager needs the vault wrapper and the user source, both assigned just above.
        this.preferencesProvider = e58.a(new PreferencesFactory(this.vaultWrapperProvider, DispatcherFactoryHolder.INSTANCE,
            userSourceProvider));

        // The authenticator needs the token API, vault wrapper and UserManager. This is where the
        // Retrofit loop passes into the HTTP stack.
        this.interceptor2Provider = w48.b(new TokenInterceptorFactory(this.tokenApiProvider, this.vaultWrapperProvider,
            this.preferencesProvider));
        this.socketFactoryProvider = w48.b(SocketFactoryFactory.INSTANCE);
        // Connectivity and vault wrapper are the only inputs among the six interceptors; the
        // remaining four take none from this component.
        this.interceptorProvider1 = w48.b(new ConnectivityInterceptorFactory(this.connectivityProvider));
        this.interceptorProvider2 = w48.b(new VaultInterceptorFactory(this.vaultWrapperProvider));
        this.interceptorProvider3 = w48.b(Interceptor3Factory.INSTANCE);
        this.interceptorProvider4 = w48.b(Interceptor4Factory.INSTANCE);
        this.interceptorProvider5 = w48.b(Interceptor5Factory.INSTANCE);
        this.interceptorProvider6 = w48.b(Interceptor6Factory.INSTANCE);

        // The six interceptor providers are appended to interceptorSet.a in the order one to six.
        // The set provider is then built from the builder's a and b fields.
        c58 interceptorSet = d58.a(6, 0);
        interceptorSet.a.add(interceptorProvider1);
        interceptorSet.a.add(interceptorProvider2);
        interceptorSet.a.add(interceptorProvider3);
        interceptorSet.a.add(interceptorProvider4);
        interceptorSet.a.add(interceptorProvider5);
        interceptorSet.a.add(interceptorProvider6);

        this.interceptorSetProvider = new d58<>(interceptorSet.a, interceptorSet.b, null);
        // The HTTP client takes the Authenticator, the socket factory and the interceptor set. Any
        // new interceptor has to be added to the builder above before this line to reach the
        // client.
        this.httpClientProvider = w48.b(new HttpClientFactory(interceptor2Provider, socketFactoryProvider,
            interceptorSetProvider, d58.c));
        this.moshiProvider = w48.b(MoshiFactory.INSTANCE);
        // The converter factory is built from Moshi; Retrofit is built from it and the HTTP
        // client.
        this.converterFactoryProvider = w48.b(new ConverterFactoryFactory(moshiProvider));

        // Closes the loop: the Retrofit built from the HTTP client and converter factory is bound
        // into serviceLocatorProvider. The token API created earlier and every API factory below
        // share this holder.
        v48.a(serviceLocatorProvider, w48.b(new ServiceLocatorFactory(httpClientProvider, converterFactoryProvider)));
        // Video chain: API from Retrofit, then use case, then a w48.b-wrapped repository, then the
        // UploadVideoWorker factory.
        this.videoApiProvider = new VideoApiFactory(serviceLocatorProvider);
        this.videoUseCaseProvider = new VideoUseCaseFactory(videoApiProvider);

        this.videoRepositoryProvider = w48.b(new VideoRepositoryFactory(videoUseCaseProvider));

        this.uploadVideoWorkerFactory = new UploadVideoWorkerFactoryProvider(videoRepositoryProvider);
        // Picture chain: API, then PictureRepository, then PictureUploader, then the
        // ThumbnailWorker factory.
        this.pictureApiProvider = new PictureApiFactory(serviceLocatorProvider);
        this.rx_pictureRepositoryProvider = new PictureRemoteSourceFactory(pictureApiProvider);
        this.pictureUploaderProvider = w48.b(new PictureUploaderFactory(rx_pictureRepositoryProvider));
        this.thumbnailWorkerFactory = new ThumbnailWorkerFactoryProvider(pictureUploaderProvider);
        // NewsRepository3 must exist before both NewsRepository2 and UserRepository, which take
        // it.
        this.newsRepository3Provider = w48.b(new NewsRepository3Factory(databaseProvider));
        // Remote news path: NewsService from Retrofit, wrapped by ApiClient and combined with
        // NewsRepository3 below.
        this.newsServiceProvider = new NewsServiceFactory(serviceLocatorProvider);
        this.apiClientProvider = new ApiClientFactory(newsServiceProvider);

        this.newsRepository2Provider = w48.b(new NewsRepository2Factory(newsRepository3Provider,
            apiClientProvider, DispatcherFactoryHolder.INSTANCE));

        // PostVideoNewsWorker's factory reads the combined NewsRepository2.
        this.postVideoNewsWorkerFactory = new PostVideoNewsWorkerFactoryProvider(newsRepository2Provider);
        // Auth API feeds the user remote source, which is joined with the local user source and
        // NewsRepository3 in UserRepository.
        this.authApiProvider = new AuthApiFactory(serviceLocatorProvider);
        this.userRemoteDataSourceProvider = new UserRemoteDataSourceFactory(authApiProvider);
        this.userRepositoryProvider = w48.b(new UserRepositoryFactory(userSourceProvider, newsRepository3Provider,
            userRemoteDataSourceProvider, DispatcherFactoryHolder.INSTANCE));

        // The view model factories from here on are assigned as built, without w48.b, unlike the
        // repositories they read.
        this.userCountersProvider = new UserCountersViewModelFactory(userRepositoryProvider, databaseProvider,
            DispatcherFactoryHolder.INSTANCE, preferencesProvider, connectivityProvider);
        // Feedback chain: API, then repository, then RemoteDataSourceHolder3, then
        // FeedbackViewModel with the picture uploader for attachments.
        this.feedbackApiProvider = new FeedbackApiFactory(serviceLocatorProvider);
        this.feedbackRepositoryProvider = new FeedbackRepositoryFactory(feedbackApiProvider);
        this.remoteDataSourceHolder3Provider = new RemoteDataSourceHolder3Factory(feedbackRepositoryProvider);

        this.feedbackViewModelProvider = new FeedbackViewModelFactory(remoteDataSourceHolder3Provider,
            pictureUploaderProvider, DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        // Questionnaire chain. The repository stored in newsRepositoryProvider is built on the
        // adapter and wrapped with w48.b.
        this.remoteApiProvider = new QuestionnaireApiFactory(serviceLocatorProvider);
        this.questionnaireRepositoryProvider = new QuestionnaireRepositoryAdapterFactory(remoteApiProvider);
        this.newsRepositoryProvider = w48.b(new QuestionnaireRepositoryFactory(questionnaireRepositoryProvider));

        // Password chain: API, then remote source, then repository, all three assigned unwrapped.
        this.passwordApiProvider = new PasswordApiFactory(serviceLocatorProvider);
        this.passwordRemoteDataSourceProvider = new PasswordRemoteDataSourceFactory(passwordApiProvider);
        this.passwordRepositoryProvider = new PasswordRepositoryFactory(passwordRemoteDataSourceProvider);

        // Registration joins the user, questionnaire and password repositories with UserManager,
        // the dispatcher holder and connectivity.
        this.registrationViewModelProvider = new RegistrationViewModelFactory(userRepositoryProvider, newsRepositoryProvider,
            passwordRepositoryProvider, preferencesProvider, DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        this.archetypeServiceProvider = new ArchetypeServiceFactory(serviceLocatorProvider);
        // The archetype interactor takes both the archetype service and the questionnaire service
        // held in remoteApiProvider.
        this.archetypeInteractorProvider = new ArchetypeInteractorFactory(archetypeServiceProvider, remoteApiProvider);

        this.remoteRepositoryProvider = w48
            .b(new RemoteRepositoryFactory(archetypeInteractorProvider));

        // ArchetypeViewModel reads the archetype-derived RemoteRepository together with the user
        // repository and UserManager.
        this.archetypeViewModelProvider = new ArchetypeViewModelFactory(DispatcherFactoryHolder.INSTANCE,
            remoteRepositoryProvider, userRepositoryProvider, preferencesProvider, connectivityProvider);
        // Survey DAO from the database. It is shared by the questionnaire view model and the
        // Praditus fragment factories.
        this.surveyDaoProvider = w48.b(new SurveyDaoFactory(databaseProvider));

        this.questionnaireViewModelProvider = new QuestionnaireViewModelFactory(DispatcherFactoryHolder.INSTANCE,
            newsRepositoryProvider, surveyDaoProvider, connectivityProvider);
        // UserViewModel takes the user repository, picture uploader, UserManager and database,
        // besides the dispatcher holder and connectivity.
        this.userViewModelProvider = new UserViewModelFactory(userRepositoryProvider, pictureUploaderProvider,
            DispatcherFactoryHolder.INSTANCE, preferencesProvider, databaseProvider, connectivityProvider);
        // Gamification chain: API, then remote source, then a w48.b-wrapped repository, then the
        // view model.
        this.gamificationApiProvider = new GamificationApiFactory(serviceLocatorProvider);
        this.gamificationRemoteSourceProvider = new GamificationRemoteSourceFactory(gamificationApiProvider);

        this.gamificationRepositoryProvider = w48
            .b(new GamificationRepositoryFactory(gamificationRemoteSourceProvider));

        this.gamificationViewModelProvider = new GamificationViewModelFactory(gamificationRepositoryProvider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        // Hard skill chain: API, then remote source, then a w48.b-wrapped RemoteDataSourceHolder4,
        // then the data source, then the view model.
        this.hardSkillApiProvider = new HardSkillApiFactory(serviceLocatorProvider);
        this.hardSkillRemoteSourceProvider = new HardSkillRemoteSourceFactory(hardSkillApiProvider);

        this.remoteDataSourceHolder4Provider = w48
            .b(new RemoteDataSourceHolder4Factory(hardSkillRemoteSourceProvider));

        this.hardSkillDataSourceProvider = new HardSkillDataSourceFactory(remoteDataSourceHolder4Provider);

        this.hardSkillViewModelProvider = new ProfileHardSkillViewModelFactory(hardSkillDataSourceProvider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        // Hobby chain of three HobbyUseCase-typed steps ending in ProfileHobbyViewModel.
        this.hobbyApiProvider = new HobbyApiFactory(serviceLocatorProvider);
        this.hobbyRemoteSourceProvider = new HobbyRemoteSourceFactory(hobbyApiProvider);

        this.hobbyRepositoryProvider = w48
            .b(new HobbyRepositoryFactory(hobbyRemoteSourceProvider));

        this.hobbyDataSourceProvider = new HobbyDataSourceFactory(hobbyRepositoryProvider);

        this.hobbyViewModelProvider = new ProfileHobbyViewModelFactory(hobbyDataSourceProvider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        // Business sector chain. The w48.b-wrapped holder is built once and passed to both
        // business sector view models.
        this.businessSectorApiProvider = new BusinessSectorApiFactory(serviceLocatorProvider);
        this.businessSectorRemoteSourceProvider = new BusinessSectorRemoteSourceFactory(businessSectorApiProvider);

        this.remoteDataSourceHolder2Provider = w48
            .b(new RemoteDataSourceHolder2Factory(businessSectorRemoteSourceProvider));

        this.businessSectorViewModelProvider = new BusinessSectorViewModelFactory(remoteDataSourceHolder2Provider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);

        this.businessSectorSuggestViewModelProvider = new BusinessSectorSuggestViewModelFactory(
            remoteDataSourceHolder2Provider, DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        // The chat DAO comes from the database and the chat API from Retrofit. Both, with
        // ChatRepository, feed the ChatService below.
        this.chatDaoProvider = w48.b(new ChatDaoFactory(databaseProvider));
        this.chatApiProvider = new ChatApiFactory(serviceLocatorProvider);
        this.apiRequestProvider = new ApiRequest2Factory(chatApiProvider);
        this.chatRepositoryProvider = w48.b(new ChatRepositoryFactory(moshiProvider));

        this.chatServiceProvider = w48.b(new ChatServiceFactory(vaultWrapperProvider, chatDaoProvider,
            DispatcherFactoryHolder.INSTANCE, apiRequestProvider, chatRepositoryProvider));

        // ChatViewModel also takes the picture uploader and user repository, so it must follow
        // both.
        this.chatViewModelProvider = new ChatViewModelFactory(moshiProvider, chatServiceProvider,
            pictureUploaderProvider, userRepositoryProvider, connectivityProvider, DispatcherFactoryHolder.INSTANCE);
        this.stylesApiProvider = new StylesApiFactory(serviceLocatorProvider);
        this.stylesRemoteSourceProvider = new StylesRemoteSourceFactory(stylesApiProvider);

        this.remoteDataHolderProvider = w48
            .b(new RemoteDataHolderFactory(stylesRemoteSourceProvider));

        // StyleViewModel reads the styles holder and the archetype RemoteRepository, tying style
        // screens to archetype data.
        this.styleViewModelProvider = new StyleViewModelFactory(remoteDataHolderProvider, remoteRepositoryProvider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        this.matchApiProvider = new MatchApiFactory(serviceLocatorProvider);
        this.matchRemoteSourceProvider = new MatchRemoteSourceFactory(matchApiProvider);

        this.remoteRepository2Provider = w48
            .b(new RemoteRepository2Factory(matchRemoteSourceProvider));

        // MatchesViewModel is the one match view model here that also reads the vault wrapper.
        this.matchesViewModelProvider = new MatchesViewModelFactory(remoteRepository2Provider,
            DispatcherFactoryHolder.INSTANCE, vaultWrapperProvider, connectivityProvider);
        // Moderation chain: API, then remote source, then a w48.b-wrapped repository, then the
        // view model.
        this.moderationApiProvider = new ModerationApiFactory(serviceLocatorProvider);
        this.moderationRemoteSourceProvider = new ModerationRemoteSourceFactory(moderationApiProvider);

        this.moderationRepositoryProvider = w48
            .b(new ModerationRepositoryFactory(moderationRemoteSourceProvider));

        this.moderationViewModelProvider = new ModerationViewModelFactory(moderationRepositoryProvider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);

        // NewsDetailViewModel2 reads NewsRepository2 and the picture uploader. It is a separate
        // map key from NewsDetailViewModel.
        this.newsDetailViewModel2Provider = new NewsDetailViewModel2Factory(newsRepository2Provider,
            pictureUploaderProvider, DispatcherFactoryHolder.INSTANCE, connectivityProvider);

        // The notification repository is built before NewsDetailViewModel, which takes it together
        // with the user and news repositories.
        this.notificationApiProvider = new NotificationApiFactory(serviceLocatorProvider);
        this.notificationRemoteSourceProvider = new NotificationRemoteSourceFactory(notificationApiProvider);
        this.notificationRepositoryProvider = w48
            .b(new NotificationRepositoryFactory(notificationRemoteSourceProvider));

        this.newsDetailViewModelProvider = new NewsDetailViewModelFactory(userRepositoryProvider, newsRepository2Provider,
            notificationRepositoryProvider, pictureUploaderProvider, DispatcherFactoryHolder.INSTANCE,
            connectivityProvider);

        this.newsFavoriteViewModelProvider = new NewsFavoriteViewModelFactory(newsRepository2Provider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);

        // NewsViewModel2 is the one view model here that takes the application context, besides
        // Moshi.
        this.newsViewModel2Provider = new NewsViewModel2Factory(contextProvider, newsRepository2Provider,
            moshiProvider, userRepositoryProvider, DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        // The app settings chain is built here, just before NewsViewModel, its consumer.
        this.appSettingsApiProvider = new AppSettingsApiFactory(serviceLocatorProvider);
        this.appSettingsUseCaseProvider = new AppSettingsUseCaseFactory(appSettingsApiProvider);
        this.appSettingsRepositoryProvider = new AppSettingsRepositoryFactory(appSettingsUseCaseProvider);

        this.newsViewModelProvider = new NewsViewModelFactory(newsRepository2Provider, pictureUploaderProvider,
            DispatcherFactoryHolder.INSTANCE, preferencesProvider, appSettingsRepositoryProvider, connectivityProvider);
        this.newsFilterByViewModelProvider = new NewsFilterByViewModelFactory(newsRepository2Provider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);

        this.upvoterViewModelProvider = new UpvoterViewModelFactory(newsRepository2Provider, connectivityProvider);
        this.userProfileViewModelProvider = new UserProfileViewModelFactory(userRepositoryProvider, connectivityProvider);
        // NotificationViewModel3 joins the notification and user repositories.
        this.notificationViewModel3Provider = new NotificationViewModel3Factory(notificationRepositoryProvider,
            userRepositoryProvider, DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        // MatchingSearchViewModel reads both the match repository and the business sector holder.
        this.matchingSearchViewModelProvider = new MatchingSearchViewModelFactory(remoteRepository2Provider,
            remoteDataSourceHolder2Provider, DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        this.userViewModel2Provider = new UserViewModel2Factory(userRepositoryProvider, DispatcherFactoryHolder.INSTANCE,
            connectivityProvider);
        // UserSessionViewModel takes the same six inputs, in the same order, as
        // ShareRedirectViewModel below.
        this.userSessionViewModelProvider = new UserSessionViewModelFactory(userRepositoryProvider,
            DispatcherFactoryHolder.INSTANCE, databaseProvider, preferencesProvider, vaultWrapperProvider,
            connectivityProvider);
        this.writingViewModelProvider = new WritingViewModelFactory(userRepositoryProvider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);

        // Translation chain: service, then use case, then a w48.b-wrapped repository, then the
        // view model.
        this.translationServiceProvider = new TranslationServiceFactory(serviceLocatorProvider);
        this.translationUseCaseProvider = new TranslationUseCaseFactory(translationServiceProvider);
        this.translationRepositoryProvider = w48.b(new TranslationRepositoryFactory(translationUseCaseProvider));
        this.translateViewModelProvider = new TranslateViewModelFactory(translationRepositoryProvider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);

        // Count chain: the StatusService feeds two CountFetcher-typed steps, and MainViewModel
        // reads the second, together with UserManager and the database.
        this.countApiProvider = new CountApiFactory(serviceLocatorProvider);
        this.countFetcherProvider = new CountFetcherFactory(countApiProvider);
        this.countRepositoryProvider = new CountRepositoryFactory(countFetcherProvider);
        this.mainViewModelProvider = new MainViewModelFactory(preferencesProvider, databaseProvider,
            DispatcherFactoryHolder.INSTANCE, countRepositoryProvider);
        this.writingViewModel2Provider = new WritingViewModel2Factory(userRepositoryProvider, moshiProvider);

        // Spoken language chain, with the adapter placed between the w48.b-wrapped repository and
        // the view model.
        this.spokenLanguageApiProvider = new SpokenLanguageApiFactory(serviceLocatorProvider);
        this.spokenLanguageRemoteSourceProvider = new SpokenLanguageRemoteSourceFactory(spokenLanguageApiProvider);

        this.spokenLanguageRepositoryProvider = w48
            .b(new SpokenLanguageRepositoryFactory(spokenLanguageRemoteSourceProvider));

        this.spokenLanguageRepositoryAdapterProvider = new SpokenLanguageRepositoryAdapterFactory(
            spokenLanguageRepositoryProvider);

        this.spokenLanguageViewModelProvider = new ProfileSpokenLanguageViewModelFactory(
            spokenLanguageRepositoryAdapterProvider, DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        // School chain, with the suggestion source placed between the w48.b-wrapped repository and
        // the view model.
        this.schoolApiProvider = new SchoolApiFactory(serviceLocatorProvider);
        this.schoolRemoteSourceProvider = new SchoolRemoteSourceFactory(schoolApiProvider);

        this.remoteRepository3Provider = w48
            .b(new RemoteRepository3Factory(schoolRemoteSourceProvider));

        this.schoolSuggestionSourceProvider = new SchoolSuggestionSourceFactory(remoteRepository3Provider);

        this.schoolViewModelProvider = new ProfileSchoolViewModelFactory(schoolSuggestionSourceProvider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        // OnBoardingViewModel reads the questionnaire repository held in newsRepositoryProvider,
        // together with the user repository.
        this.onBoardingViewModelProvider = new OnBoardingViewModelFactory(userRepositoryProvider, newsRepositoryProvider,
            DispatcherFactoryHolder.INSTANCE, connectivityProvider);
        this.shareRedirectViewModelProvider = new ShareRedirectViewModelFactory(userRepositoryProvider,
            DispatcherFactoryHolder.INSTANCE, databaseProvider, preferencesProvider, vaultWrapperProvider,
            connectivityProvider);
        // The splash's own view model, which the map lacked.
        this.splashViewModelProvider = new SplashViewModelFactory(vaultWrapperProvider, userRepositoryProvider,
            DispatcherFactoryHolder.INSTANCE);

        // Checked with checkNotNull before the put, each key is paired with its provider.
        // LinkedHashMap keeps insertion order, and a repeated class key would overwrite the
        // earlier provider, since put replaces values.
        LinkedHashMap map = new LinkedHashMap<>(InjectionChecks.hashMapCapacity(36));
        InjectionChecks.checkNotNull(UserCountersViewModel.class, "key");
        InjectionChecks.checkNotNull(userCountersProvider, "provider");
        map.put(UserCountersViewModel.class, userCountersProvider);
        InjectionChecks.checkNotNull(FeedbackViewModel.class, "key");
        InjectionChecks.checkNotNull(feedbackViewModelProvider, "provider");
        map.put(FeedbackViewModel.class, feedbackViewModelProvider);
        InjectionChecks.checkNotNull(RegistrationViewModel.class, "key");
        InjectionChecks.checkNotNull(registrationViewModelProvider, "provider");
        map.put(RegistrationViewModel.class, registrationViewModelProvider);
        InjectionChecks.checkNotNull(ArchetypeViewModel.class, "key");
        InjectionChecks.checkNotNull(archetypeViewModelProvider, "provider");
        map.put(ArchetypeViewModel.class, archetypeViewModelProvider);
        InjectionChecks.checkNotNull(QuestionnaireViewModel.class, "key");
        InjectionChecks.checkNotNull(questionnaireViewModelProvider, "provider");
        map.put(QuestionnaireViewModel.class, questionnaireViewModelProvider);
        InjectionChecks.checkNotNull(UserViewModel.class, "key");
        InjectionChecks.checkNotNull(userViewModelProvider, "provider");
        map.put(UserViewModel.class, userViewModelProvider);
        InjectionChecks.checkNotNull(GamificationViewModel.class, "key");
        InjectionChecks.checkNotNull(gamificationViewModelProvider, "provider");
        map.put(GamificationViewModel.class, gamificationViewModelProvider);
        InjectionChecks.checkNotNull(ProfileHardSkillViewModel.class, "key");
        InjectionChecks.checkNotNull(hardSkillViewModelProvider, "provider");
        map.put(ProfileHardSkillViewModel.class, hardSkillViewModelProvider);
        InjectionChecks.checkNotNull(ProfileHobbyViewModel.class, "key");
        InjectionChecks.checkNotNull(hobbyViewModelProvider, "provider");
        map.put(ProfileHobbyViewModel.class, hobbyViewModelProvider);
        InjectionChecks.checkNotNull(BusinessSectorViewModel.class, "key");
        InjectionChecks.checkNotNull(businessSectorViewModelProvider, "provider");
        map.put(BusinessSectorViewModel.class, businessSectorViewModelProvider);
        InjectionChecks.checkNotNull(BusinessSectorSuggestViewModel.class, "key");
        InjectionChecks.checkNotNull(businessSectorSuggestViewModelProvider, "provider");
        map.put(BusinessSectorSuggestViewModel.class, businessSectorSuggestViewModelProvider);
        InjectionChecks.checkNotNull(ChatViewModel.class, "key");
        InjectionChecks.checkNotNull(chatViewModelProvider, "provider");
        map.put(ChatViewModel.class, chatViewModelProvider);
        InjectionChecks.checkNotNull(StyleViewModel.class, "key");
        InjectionChecks.checkNotNull(styleViewModelProvider, "provider");
        map.put(StyleViewModel.class, styleViewModelProvider);
        InjectionChecks.checkNotNull(MatchesViewModel.class, "key");
        InjectionChecks.checkNotNull(matchesViewModelProvider, "provider");
        map.put(MatchesViewModel.class, matchesViewModelProvider);
        InjectionChecks.checkNotNull(ModerationViewModel.class, "key");
        InjectionChecks.checkNotNull(moderationViewModelProvider, "provider");
        map.put(ModerationViewModel.class, moderationViewModelProvider);
        InjectionChecks.checkNotNull(NewsDetailViewModel2.class, "key");
        InjectionChecks.checkNotNull(newsDetailViewModel2Provider, "provider");
        // NewsDetailViewModel2 and NewsDetailViewModel are distinct classes, so they are two
        // separate keys with two separate providers.
        map.put(NewsDetailViewModel2.class, newsDetailViewModel2Provider);
        InjectionChecks.checkNotNull(NewsDetailViewModel.class, "key");
        InjectionChecks.checkNotNull(newsDetailViewModelProvider, "provider");
        map.put(NewsDetailViewModel.class, newsDetailViewModelProvider);
        InjectionChecks.checkNotNull(NewsFavoriteViewModel.class, "key");
        InjectionChecks.checkNotNull(newsFavoriteViewModelProvider, "provider");
        map.put(NewsFavoriteViewModel.class, newsFavoriteViewModelProvider);
        InjectionChecks.checkNotNull(NewsViewModel2.class, "key");
        InjectionChecks.checkNotNull(newsViewModel2Provider, "provider");
        map.put(NewsViewModel2.class, newsViewModel2Provider);
        InjectionChecks.checkNotNull(NewsViewModel.class, "key");
        InjectionChecks.checkNotNull(newsViewModelProvider, "provider");
        map.put(NewsViewModel.class, newsViewModelProvider);
        InjectionChecks.checkNotNull(NewsFilterByViewModel.class, "key");
        InjectionChecks.checkNotNull(newsFilterByViewModelProvider, "provider");
        map.put(NewsFilterByViewModel.class, newsFilterByViewModelProvider);
        InjectionChecks.checkNotNull(UpvoterViewModel.class, "key");
        InjectionChecks.checkNotNull(upvoterViewModelProvider, "provider");
        map.put(UpvoterViewModel.class, upvoterViewModelProvider);
        InjectionChecks.checkNotNull(UserProfileViewModel.class, "key");
        InjectionChecks.checkNotNull(userProfileViewModelProvider, "provider");
        map.put(UserProfileViewModel.class, userProfileViewModelProvider);
        InjectionChecks.checkNotNull(NotificationViewModel3.class, "key");
        InjectionChecks.checkNotNull(notificationViewModel3Provider, "provider");
        map.put(NotificationViewModel3.class, notificationViewModel3Provider);
        InjectionChecks.checkNotNull(MatchingSearchViewModel.class, "key");
        InjectionChecks.checkNotNull(matchingSearchViewModelProvider, "provider");
        map.put(MatchingSearchViewModel.class, matchingSearchViewModelProvider);
        InjectionChecks.checkNotNull(UserViewModel2.class, "key");
        InjectionChecks.checkNotNull(userViewModel2Provider, "provider");
        map.put(UserViewModel2.class, userViewModel2Provider);
        InjectionChecks.checkNotNull(UserSessionViewModel.class, "key");
        InjectionChecks.checkNotNull(userSessionViewModelProvider, "provider");
        map.put(UserSessionViewModel.class, userSessionViewModelProvider);
        InjectionChecks.checkNotNull(TranslateViewModel.class, "key");
        InjectionChecks.checkNotNull(translateViewModelProvider, "provider");
        map.put(TranslateViewModel.class, translateViewModelProvider);
        InjectionChecks.checkNotNull(MainViewModel.class, "key");
        InjectionChecks.checkNotNull(mainViewModelProvider, "provider");
        // MainViewModel's entry points at the provider built over the count chain and UserManager.
        map.put(MainViewModel.class, mainViewModelProvider);
        InjectionChecks.checkNotNull(WritingViewModel2.class, "key");
        InjectionChecks.checkNotNull(writingViewModel2Provider, "provider");
        map.put(WritingViewModel2.class, writingViewModel2Provider);
        InjectionChecks.checkNotNull(ProfileSpokenLanguageViewModel.class, "key");
        InjectionChecks.checkNotNull(spokenLanguageViewModelProvider, "provider");
        map.put(ProfileSpokenLanguageViewModel.class, spokenLanguageViewModelProvider);
        InjectionChecks.checkNotNull(ProfileSchoolViewModel.class, "key");
        InjectionChecks.checkNotNull(schoolViewModelProvider, "provider");
        map.put(ProfileSchoolViewModel.class, schoolViewModelProvider);
        InjectionChecks.checkNotNull(OnBoardingViewModel.class, "key");
        InjectionChecks.checkNotNull(onBoardingViewModelProvider, "provider");
        map.put(OnBoardingViewModel.class, onBoardingViewModelProvider);
        InjectionChecks.checkNotNull(ShareRedirectViewModel.class, "key");
        InjectionChecks.checkNotNull(shareRedirectViewModelProvider, "provider");
        map.put(ShareRedirectViewModel.class, shareRedirectViewModelProvider);
        // SplashViewModel is put last, after ShareRedirectViewModel.
        map.put(SplashViewModel.class, splashViewModelProvider);

        // The finished map goes into an a58 with a null second argument, which becomes the sole
        // input of the ViewModelFactory below.
        this.viewModelMapProvider = new a58(map, null);
        this.viewModelFactoryProvider = w48.b(new ViewModelFactoryProvider(viewModelMapProvider));
        // AboutFragment's provider is built here in the constructor, but it is keyed into the
        // fragment map in initFragmentInjectors.
        this.aboutFragmentProvider = new AboutFragmentFactory(vaultWrapperProvider, viewModelFactoryProvider);
        this.navigatorProvider = w48.b(NavigatorFactory.INSTANCE);

        // Bound at the end of initFragmentInjectors(), once the fragment map exists
        this.fragmentFactoryProvider = new v48<>();

        // Receives fragmentFactoryProvider while it is still empty. ChatListFragment is itself a
        // key in the map that the holder is later bound over.
        this.chatListFragmentProvider = new ChatListFragmentFactory(navigatorProvider, vaultWrapperProvider,
            (bb8) viewModelFactoryProvider, fragmentFactoryProvider);
        // ChatMessagesFragment takes the navigator, vault wrapper and view model factory, but not
        // the fragment factory.
        this.chatMessagesFragmentProvider = new ChatMessagesFragmentFactory(navigatorProvider, vaultWrapperProvider,
            (bb8) viewModelFactoryProvider);
        this.feedbackFragmentProvider = new FeedbackFragmentFactory((bb8) viewModelFactoryProvider);
        // The three login fragments share the navigator and view model factory; the password
        // screens also take the vault wrapper.
        this.loginEmailFragmentProvider = new LoginEmailFragmentFactory(navigatorProvider,
            (bb8) viewModelFactoryProvider);
        this.loginPasswordFragmentProvider = new LoginPasswordFragmentFactory(navigatorProvider, vaultWrapperProvider,
            (bb8) viewModelFactoryProvider);
        this.loginPasswordSendChoiceFragmentProvider = new LoginPasswordSendChoiceFragmentFactory(navigatorProvider,
            vaultWrapperProvider, (bb8) viewModelFactoryProvider);
        this.matchReviewDialogFragmentProvider = new MatchReviewDialogFragmentFactory(viewModelFactoryProvider);
        this.matchingSearchFragmentProvider = new MatchingSearchFragmentFactory((bb8) viewModelFactoryProvider);
        // Each matching search filter fragment takes only the view model factory.
        this.matchingSearchBusinessSectorFilterFragmentProvider = new MatchingSearchBusinessSectorFilterFragmentFactory(
            (bb8) viewModelFactoryProvider);
        this.matchingSearchFirstNameFilterFragmentProvider = new MatchingSearchFirstNameFilterFragmentFactory(
            (bb8) viewModelFactoryProvider);
        this.matchingSearchHardSkillFilterFragmentProvider = new MatchingSearchHardSkillFilterFragmentFactory(
            (bb8) viewModelFactoryProvider);
        this.matchingSearchHobbyFilterFragmentProvider = new MatchingSearchHobbyFilterFragmentFactory(
            (bb8) viewModelFactoryProvider);
        this.matchingSearchLanguageFilterFragmentProvider = new MatchingSearchLanguageFilterFragmentFactory(
            (bb8) viewModelFactoryProvider);
        this.matchingSearchSchoolFilterFragmentProvider = new MatchingSearchSchoolFilterFragmentFactory(
            (bb8) viewModelFactoryProvider);
        // Must stay last. initFragmentInjectors reads the navigator, vault wrapper, view model
        // factory, survey DAO, fragment factory holder and the fragment providers assigned above.
        initFragmentInjectors();
    }

    /**
     * Builds the injector for every activity, plus InjectingNavHostFragment and
     * QuatevioFirebaseMessagingService. Each call creates a new registration map and a new
     * DispatchingAndroidInjector; nothing is cached on the component. The subcomponent factories
     * themselves are the fields set at construction, so every injector returned shares them.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
        // 44 is the number of class and factory pairs passed to componentFactory below: 42
        // activities plus InjectingNavHostFragment and QuatevioFirebaseMessagingService.
        uk3.k(44, "expectedSize");
        at4 componentFactory = new at4<>(
            44);

        // Each line pairs a class with the subcomponent factory field set at field initialisation,
        // so every injector built here shares those factory objects.
        componentFactory.c(AboutActivity.class, aboutActivityInjectorFactory);
        componentFactory.c(ChatActivity.class, chatActivityInjectorFactory);
        componentFactory.c(ConsentCharterActivity.class, consentCharterActivityInjectorFactory);
        componentFactory.c(FeedbackActivity.class, feedbackActivityInjectorFactory);
        componentFactory.c(DashboardActivity.class, dashboardActivityInjectorFactory);
        componentFactory.c(FavoritesListActivity.class, favoritesListActivityInjectorFactory);
        componentFactory.c(GamificationRewardActivity.class, gamificationRewardActivityInjectorFactory);
        // The class and type are spelled Weelky while the field is spelled Weekly; they must still
        // refer to the same activity.
        componentFactory.c(GamificationWeelkyAllRewardActivity.class, gamificationWeeklyAllRewardActivityInjectorFactory);
        componentFactory.c(GamificationHelpActivity.class, gamificationHelpActivityInjectorFactory);
        componentFactory.c(LoginActivity.class, loginActivityInjectorFactory);
        componentFactory.c(ModerationActivity.class, moderationActivityInjectorFactory);
        componentFactory.c(NewsAddEditActivity.class, newsAddEditActivityInjectorFactory);
        componentFactory.c(NewsCommentEditActivity.class, newsCommentEditActivityInjectorFactory);
        componentFactory.c(NewsDetailActivity.class, newsDetailActivityInjectorFactory);
        componentFactory.c(NewsCommentAnchorActivity.class, newsCommentAnchorActivityInjectorFactory);
        componentFactory.c(NewsFilterByActivity.class, newsFilterByActivityInjectorFactory);
        componentFactory.c(NotificationsActivity.class, notificationsActivityInjectorFactory);
        componentFactory.c(OnBoardingActivity.class, onBoardingActivityInjectorFactory);
        componentFactory.c(PraditusSurveyActivity.class, praditusSurveyActivityInjectorFactory);
        componentFactory.c(PraditusResultActivity.class, praditusResultActivityInjectorFactory);
        componentFactory.c(BioActivity.class, bioActivityInjectorFactory);
        componentFactory.c(ProfilePostsActivity.class, profilePostsActivityInjectorFactory);
        componentFactory.c(BusinessSectorActivity.class, businessSectorActivityInjectorFactory);
        componentFactory.c(ProfileHardSkillActivity.class, profileHardSkillActivityInjectorFactory);
        componentFactory.c(ProfileHobbyActivity.class, profileHobbyActivityInjectorFactory);
        componentFactory.c(ProfileStyleActivity.class, profileStyleActivityInjectorFactory);
        componentFactory.c(ProfileSubscriptionActivity.class, profileSubscriptionActivityInjectorFactory);
        componentFactory.c(ProfileActivity.class, profileActivityInjectorFactory);
        componentFactory.c(SettingsActivity.class, settingsActivityInjectorFactory);
        componentFactory.c(SplashScreenActivity.class, splashScreenActivityInjectorFactory);
        componentFactory.c(StyleDetailActivity.class, styleDetailActivityInjectorFactory);
        componentFactory.c(TutorialMatchingActivity.class, tutorialMatchingActivityInjectorFactory);
        componentFactory.c(TutorialNewsActivity.class, tutorialNewsActivityInjectorFactory);
        componentFactory.c(UnavailableActivity.class, unavailableActivityInjectorFactory);
        componentFactory.c(UserDetailActivity.class, userDetailActivityInjectorFactory);
        componentFactory.c(WebViewActivity.class, webViewActivityInjectorFactory);
        componentFactory.c(WritingPreviewActivity.class, writingPreviewActivityInjectorFactory);
        // The last few activity entries read their fields through this, which reaches the same
        // fields as the unqualified ones above.
        componentFactory.c(ProfileSpokenLanguageActivity.class, this.profileSpokenLanguageActivityInjectorFactory);
        componentFactory.c(ProfileSchoolActivity.class, this.profileSchoolActivityInjectorFactory);
        componentFactory.c(FullImageActivity.class, this.fullImageActivityInjectorFactory);
        componentFactory.c(MatchingSearchActivity.class, this.matchingSearchActivityInjectorFactory);
        componentFactory.c(ShareRedirectActivity.class, this.shareRedirectActivityInjectorFactory);
        // The two final entries are not activities; they share this injector with the activities.
        componentFactory.c(InjectingNavHostFragment.class, injectingNavHostFragmentInjectorFactory);
        componentFactory.c(QuatevioFirebaseMessagingService.class, quatevioFirebaseMessagingServiceInjectorFactory);

        // The result of componentFactory.a() is the first argument of the injector, and cu4.n is
        // the second.
        bt4 build = componentFactory.a();
        bt4 handler2 = cu4.n;

        // Dagger-Android's DispatchingAndroidInjector looks up a factory by the runtime class of
        // the object being injected. A class paired neither above nor in the second argument makes
        // inject throw.
        return DispatchingAndroidInjector_Factory.newInstance(build, handler2);
    }

    /**
     * Builds the remaining fragment providers from fields the constructor must already have set,
     * collects every fragment provider into the class-keyed map, and binds fragmentFactoryProvider
     * over that map. Calling it before those fields exist would pass null providers to the
     * factories.
     */
    public final void initFragmentInjectors() {
        // MatchingFragment takes the still-empty fragment factory holder, the navigator, vault
        // wrapper and view model factory.
        this.matchingFragmentProvider = new MatchingFragmentFactory((bb8) fragmentFactoryProvider, navigatorProvider,
            vaultWrapperProvider, (bb8) viewModelFactoryProvider);
        // Most fragment providers below need only the view model factory.
        this.moderationFragmentProvider = new ModerationFragmentFactory((bb8) viewModelFactoryProvider);
        this.newsAddEditCategoryFragmentProvider = new NewsAddEditCategoryFragmentFactory((bb8) viewModelFactoryProvider);
        this.newsAddEditContentFragmentProvider = new NewsAddEditContentFragmentFactory((bb8) viewModelFactoryProvider);
        this.newsAddEditContentPollFragmentProvider = new NewsAddEditContentPollFragmentFactory(
            (bb8) viewModelFactoryProvider);
        this.newsCommentEditFragmentProvider = new NewsCommentEditFragmentFactory((bb8) viewModelFactoryProvider);
        // NewsDetailFragment takes the fragment factory holder before it is bound, just like the
        // news list fragments below.
        this.newsDetailFragmentProvider = new NewsDetailFragmentFactory(navigatorProvider, (bb8) fragmentFactoryProvider,
            (bb8) viewModelFactoryProvider);
        this.newsFilterByFragmentProvider = new NewsFilterByFragmentFactory((bb8) viewModelFactoryProvider);
        // The upvoter bottom sheet takes the view model factory and the navigator.
        this.upvoterBottomSheetFragmentProvider = new UpvoterBottomSheetFragmentFactory(viewModelFactoryProvider,
            navigatorProvider);
        this.shareBottomSheetFragmentProvider = new ShareBottomSheetFragmentFactory(viewModelFactoryProvider);
        // The favorite, feed and by-user news fragments take the same four inputs in the same
        // order.
        this.newsFavoriteFragmentProvider = new NewsFavoriteFragmentFactory(vaultWrapperProvider, navigatorProvider,
            (bb8) fragmentFactoryProvider, (bb8) viewModelFactoryProvider);
        this.newsFeedFragmentProvider = new NewsFeedFragmentFactory(vaultWrapperProvider, navigatorProvider,
            (bb8) fragmentFactoryProvider, (bb8) viewModelFactoryProvider);
        this.newsByUserFragmentProvider = new NewsByUserFragmentFactory(vaultWrapperProvider, navigatorProvider,
            (bb8) fragmentFactoryProvider, (bb8) viewModelFactoryProvider);
        this.notificationsFragmentProvider = new NotificationsFragmentFactory(navigatorProvider,
            (bb8) viewModelFactoryProvider);
        this.onBoardingFragmentProvider = new OnBoardingFragmentFactory(navigatorProvider, vaultWrapperProvider,
            (bb8) viewModelFactoryProvider);
        this.onBoardingDirectionFragmentProvider = new OnBoardingDirectionFragmentFactory(navigatorProvider,
            vaultWrapperProvider, (bb8) viewModelFactoryProvider);
        // Each of the six Praditus question fragment factories receives the survey DAO together
        // with the view model factory.
        this.praditusQuestionRadioFragmentProvider = new PraditusQuestionRadioFragmentFactory(surveyDaoProvider,
            (bb8) viewModelFactoryProvider);
        this.praditusQuestionRadioImageFragmentProvider = new PraditusQuestionRadioImageFragmentFactory(surveyDaoProvider,
            (bb8) viewModelFactoryProvider);
        this.praditusQuestionRadioImageTextFragmentProvider = new PraditusQuestionRadioImageTextFragmentFactory(
            surveyDaoProvider, (bb8) viewModelFactoryProvider);
        this.praditusQuestionSliderFragmentProvider = new PraditusQuestionSliderFragmentFactory(surveyDaoProvider,
            (bb8) viewModelFactoryProvider);
        this.praditusQuestionSortableFragmentProvider = new PraditusQuestionSortableFragmentFactory(surveyDaoProvider,
            (bb8) viewModelFactoryProvider);
        this.praditusQuestionStarFragmentProvider = new PraditusQuestionStarFragmentFactory(surveyDaoProvider,
            (bb8) viewModelFactoryProvider);
        // PraditusResultFragment takes the navigator and vault wrapper instead of the survey DAO.
        this.praditusResultFragmentProvider = new PraditusResultFragmentFactory(navigatorProvider, vaultWrapperProvider,
            (bb8) viewModelFactoryProvider);
        this.profileFragmentProvider = new ProfileFragmentFactory((bb8) fragmentFactoryProvider,
            (bb8) viewModelFactoryProvider);
        this.gamificationBadgesFragmentProvider = new GamificationBadgesFragmentFactory((bb8) viewModelFactoryProvider);
        this.bioFragmentProvider = new BioFragmentFactory((bb8) viewModelFactoryProvider);
        this.businessSectorFragmentProvider = new BusinessSectorFragmentFactory((bb8) viewModelFactoryProvider);
        this.businessSectorSuggestFragmentProvider = new BusinessSectorSuggestFragmentFactory(
            (bb8) viewModelFactoryProvider);
        // HardSkillConfigFactoryHolder.INSTANCE is shared by the hard skill list and add
        // fragments.
        this.profileHardSkillFragmentProvider = new ProfileHardSkillFragmentFactory(HardSkillConfigFactoryHolder.INSTANCE,
            (bb8) viewModelFactoryProvider);
        this.profileHardSkillAddFragmentProvider = new ProfileHardSkillAddFragmentFactory(
            HardSkillConfigFactoryHolder.INSTANCE, (bb8) viewModelFactoryProvider);
        // HobbyConfigFactoryHolder.INSTANCE is shared by the hobby list and add fragments.
        this.profileHobbyFragmentProvider = new ProfileHobbyFragmentFactory(HobbyConfigFactoryHolder.INSTANCE,
            (bb8) viewModelFactoryProvider);
        this.profileHobbyAddFragmentProvider = new ProfileHobbyAddFragmentFactory(HobbyConfigFactoryHolder.INSTANCE,
            (bb8) viewModelFactoryProvider);
        this.profileInfoFragmentProvider = new ProfileInfoFragmentFactory(navigatorProvider, vaultWrapperProvider,
            (bb8) viewModelFactoryProvider);
        this.profileStyleFragmentProvider = new ProfileStyleFragmentFactory(vaultWrapperProvider,
            (bb8) viewModelFactoryProvider);
        this.profileSubscriptionFragmentProvider = new ProfileSubscriptionFragmentFactory(navigatorProvider,
            (bb8) viewModelFactoryProvider);
        this.profileSubscriberFragmentProvider = new ProfileSubscriberFragmentFactory(navigatorProvider,
            (bb8) viewModelFactoryProvider);
        this.styleDetailFragmentProvider = new StyleDetailFragmentFactory((bb8) viewModelFactoryProvider);
        this.stylesFragmentProvider = new StylesFragmentFactory(navigatorProvider, (bb8) viewModelFactoryProvider);
        this.userDetailFragmentProvider = new UserDetailFragmentFactory((bb8) viewModelFactoryProvider);
        this.writingFragmentProvider = new WritingFragmentFactory((bb8) viewModelFactoryProvider);
        // The spoken language config provider is wrapped with w48.b here, not in the constructor,
        // just before the two fragments that take it.
        this.spokenLanguageConfigProvider = w48
            .b(SpokenLanguageConfigFactory.INSTANCE);
        this.profileSpokenLanguageFragmentProvider = new ProfileSpokenLanguageFragmentFactory(
            spokenLanguageConfigProvider, (bb8) viewModelFactoryProvider);
        this.profileSpokenLanguageAddFragmentProvider = new ProfileSpokenLanguageAddFragmentFactory(
            spokenLanguageConfigProvider, (bb8) viewModelFactoryProvider);
        // The school config provider is created here the same way, just before the two school
        // fragments.
        this.schoolProfileConfigProvider = w48
            .b(SchoolProfileConfigFactory.INSTANCE);
        this.profileSchoolFragmentProvider = new ProfileSchoolFragmentFactory(schoolProfileConfigProvider,
            (bb8) viewModelFactoryProvider);
        this.profileSchoolAddFragmentProvider = new ProfileSchoolAddFragmentFactory(schoolProfileConfigProvider,
            (bb8) viewModelFactoryProvider);
        this.settingsFragmentProvider = new SettingsFragmentFactory((bb8) viewModelFactoryProvider);

        // The fragment map is ordered by insertion, just like the view model map. It takes
        // constructor-built and method-built providers alike, and a duplicate class key would
        // overwrite the earlier entry.
        LinkedHashMap map = new LinkedHashMap<>(InjectionChecks.hashMapCapacity(61));
        InjectionChecks.checkNotNull(AboutFragment.class, "key");
        InjectionChecks.checkNotNull(aboutFragmentProvider, "provider");
        map.put(AboutFragment.class, aboutFragmentProvider);
        InjectionChecks.checkNotNull(ChatListFragment.class, "key");
        InjectionChecks.checkNotNull(chatListFragmentProvider, "provider");
        map.put(ChatListFragment.class, chatListFragmentProvider);
        InjectionChecks.checkNotNull(ChatMessagesFragment.class, "key");
        InjectionChecks.checkNotNull(chatMessagesFragmentProvider, "provider");
        map.put(ChatMessagesFragment.class, chatMessagesFragmentProvider);
        InjectionChecks.checkNotNull(FeedbackFragment.class, "key");
        InjectionChecks.checkNotNull(feedbackFragmentProvider, "provider");
        map.put(FeedbackFragment.class, feedbackFragmentProvider);
        InjectionChecks.checkNotNull(LoginEmailFragment.class, "key");
        InjectionChecks.checkNotNull(loginEmailFragmentProvider, "provider");
        map.put(LoginEmailFragment.class, loginEmailFragmentProvider);
        InjectionChecks.checkNotNull(LoginPasswordFragment.class, "key");
        InjectionChecks.checkNotNull(loginPasswordFragmentProvider, "provider");
        map.put(LoginPasswordFragment.class, loginPasswordFragmentProvider);
        InjectionChecks.checkNotNull(LoginPasswordSendChoiceFragment.class, "key");
        InjectionChecks.checkNotNull(loginPasswordSendChoiceFragmentProvider, "provider");
        map.put(LoginPasswordSendChoiceFragment.class, loginPasswordSendChoiceFragmentProvider);
        InjectionChecks.checkNotNull(MatchReviewDialogFragment.class, "key");
        InjectionChecks.checkNotNull(matchReviewDialogFragmentProvider, "provider");
        map.put(MatchReviewDialogFragment.class, matchReviewDialogFragmentProvider);
        InjectionChecks.checkNotNull(MatchingSearchFragment.class, "key");
        InjectionChecks.checkNotNull(matchingSearchFragmentProvider, "provider");
        map.put(MatchingSearchFragment.class, matchingSearchFragmentProvider);
        InjectionChecks.checkNotNull(MatchingSearchBusinessSectorFilterFragment.class, "key");
        InjectionChecks.checkNotNull(matchingSearchBusinessSectorFilterFragmentProvider, "provider");
        map.put(MatchingSearchBusinessSectorFilterFragment.class, matchingSearchBusinessSectorFilterFragmentProvider);
        InjectionChecks.checkNotNull(MatchingSearchFirstNameFilterFragment.class, "key");
        InjectionChecks.checkNotNull(matchingSearchFirstNameFilterFragmentProvider, "provider");
        map.put(MatchingSearchFirstNameFilterFragment.class, matchingSearchFirstNameFilterFragmentProvider);
        InjectionChecks.checkNotNull(MatchingSearchHardSkillFilterFragment.class, "key");
        InjectionChecks.checkNotNull(matchingSearchHardSkillFilterFragmentProvider, "provider");
        map.put(MatchingSearchHardSkillFilterFragment.class, matchingSearchHardSkillFilterFragmentProvider);
        InjectionChecks.checkNotNull(MatchingSearchHobbyFilterFragment.class, "key");
        InjectionChecks.checkNotNull(matchingSearchHobbyFilterFragmentProvider, "provider");
        map.put(MatchingSearchHobbyFilterFragment.class, matchingSearchHobbyFilterFragmentProvider);
        InjectionChecks.checkNotNull(MatchingSearchLanguageFilterFragment.class, "key");
        InjectionChecks.checkNotNull(matchingSearchLanguageFilterFragmentProvider, "provider");
        map.put(MatchingSearchLanguageFilterFragment.class, matchingSearchLanguageFilterFragmentProvider);
        InjectionChecks.checkNotNull(MatchingSearchSchoolFilterFragment.class, "key");
        InjectionChecks.checkNotNull(matchingSearchSchoolFilterFragmentProvider, "provider");
        map.put(MatchingSearchSchoolFilterFragment.class, matchingSearchSchoolFilterFragmentProvider);
        // MatchingFragment is keyed after the constructor-built matching search providers,
        // although its provider was built in this method.
        InjectionChecks.checkNotNull(MatchingFragment.class, "key");
        InjectionChecks.checkNotNull(matchingFragmentProvider, "provider");
        map.put(MatchingFragment.class, matchingFragmentProvider);
        InjectionChecks.checkNotNull(ModerationFragment.class, "key");
        InjectionChecks.checkNotNull(moderationFragmentProvider, "provider");
        map.put(ModerationFragment.class, moderationFragmentProvider);
        InjectionChecks.checkNotNull(NewsAddEditCategoryFragment.class, "key");
        InjectionChecks.checkNotNull(newsAddEditCategoryFragmentProvider, "provider");
        map.put(NewsAddEditCategoryFragment.class, newsAddEditCategoryFragmentProvider);
        InjectionChecks.checkNotNull(NewsAddEditContentFragment.class, "key");
        InjectionChecks.checkNotNull(newsAddEditContentFragmentProvider, "provider");
        map.put(NewsAddEditContentFragment.class, newsAddEditContentFragmentProvider);
        InjectionChecks.checkNotNull(NewsAddEditContentPollFragment.class, "key");
        InjectionChecks.checkNotNull(newsAddEditContentPollFragmentProvider, "provider");
        map.put(NewsAddEditContentPollFragment.class, newsAddEditContentPollFragmentProvider);
        InjectionChecks.checkNotNull(NewsCommentEditFragment.class, "key");
        InjectionChecks.checkNotNull(newsCommentEditFragmentProvider, "provider");
        map.put(NewsCommentEditFragment.class, newsCommentEditFragmentProvider);
        InjectionChecks.checkNotNull(NewsDetailFragment.class, "key");
        InjectionChecks.checkNotNull(newsDetailFragmentProvider, "provider");
        map.put(NewsDetailFragment.class, newsDetailFragmentProvider);
        InjectionChecks.checkNotNull(NewsFilterByFragment.class, "key");
        InjectionChecks.checkNotNull(newsFilterByFragmentProvider, "provider");
        map.put(NewsFilterByFragment.class, newsFilterByFragmentProvider);
        InjectionChecks.checkNotNull(UpvoterBottomSheetFragment.class, "key");
        InjectionChecks.checkNotNull(upvoterBottomSheetFragmentProvider, "provider");
        map.put(UpvoterBottomSheetFragment.class, upvoterBottomSheetFragmentProvider);
        InjectionChecks.checkNotNull(ShareBottomSheetFragment.class, "key");
        InjectionChecks.checkNotNull(shareBottomSheetFragmentProvider, "provider");
        map.put(ShareBottomSheetFragment.class, shareBottomSheetFragmentProvider);
        InjectionChecks.checkNotNull(NewsFavoriteFragment.class, "key");
        InjectionChecks.checkNotNull(newsFavoriteFragmentProvider, "provider");
        map.put(NewsFavoriteFragment.class, newsFavoriteFragmentProvider);
        InjectionChecks.checkNotNull(NewsFeedFragment.class, "key");
        InjectionChecks.checkNotNull(newsFeedFragmentProvider, "provider");
        map.put(NewsFeedFragment.class, newsFeedFragmentProvider);
        InjectionChecks.checkNotNull(NewsByUserFragment.class, "key");
        InjectionChecks.checkNotNull(newsByUserFragmentProvider, "provider");
        map.put(NewsByUserFragment.class, newsByUserFragmentProvider);
        InjectionChecks.checkNotNull(NotificationsFragment.class, "key");
        InjectionChecks.checkNotNull(notificationsFragmentProvider, "provider");
        map.put(NotificationsFragment.class, notificationsFragmentProvider);
        InjectionChecks.checkNotNull(OnBoardingFragment.class, "key");
        InjectionChecks.checkNotNull(onBoardingFragmentProvider, "provider");
        map.put(OnBoardingFragment.class, onBoardingFragmentProvider);
        InjectionChecks.checkNotNull(OnBoardingDirectionFragment.class, "key");
        InjectionChecks.checkNotNull(onBoardingDirectionFragmentProvider, "provider");
        map.put(OnBoardingDirectionFragment.class, onBoardingDirectionFragmentProvider);
        InjectionChecks.checkNotNull(PraditusQuestionRadioFragment.class, "key");
        InjectionChecks.checkNotNull(praditusQuestionRadioFragmentProvider, "provider");
        map.put(PraditusQuestionRadioFragment.class, praditusQuestionRadioFragmentProvider);
        InjectionChecks.checkNotNull(PraditusQuestionRadioImageFragment.class, "key");
        InjectionChecks.checkNotNull(praditusQuestionRadioImageFragmentProvider, "provider");
        map.put(PraditusQuestionRadioImageFragment.class, praditusQuestionRadioImageFragmentProvider);
        InjectionChecks.checkNotNull(PraditusQuestionRadioImageTextFragment.class, "key");
        InjectionChecks.checkNotNull(praditusQuestionRadioImageTextFragmentProvider, "provider");
        map.put(PraditusQuestionRadioImageTextFragment.class, praditusQuestionRadioImageTextFragmentProvider);
        InjectionChecks.checkNotNull(PraditusQuestionSliderFragment.class, "key");
        InjectionChecks.checkNotNull(praditusQuestionSliderFragmentProvider, "provider");
        map.put(PraditusQuestionSliderFragment.class, praditusQuestionSliderFragmentProvider);
        InjectionChecks.checkNotNull(PraditusQuestionSortableFragment.class, "key");
        InjectionChecks.checkNotNull(praditusQuestionSortableFragmentProvider, "provider");
        map.put(PraditusQuestionSortableFragment.class, praditusQuestionSortableFragmentProvider);
        map.put(PraditusQuestionStarFragment.class, praditusQuestionStarFragmentProvider);
        InjectionChecks.checkNotNull(PraditusResultFragment.class, "key");
        InjectionChecks.checkNotNull(praditusResultFragmentProvider, "provider");
        map.put(PraditusResultFragment.class, praditusResultFragmentProvider);
        InjectionChecks.checkNotNull(ProfileFragment.class, "key");
        InjectionChecks.checkNotNull(profileFragmentProvider, "provider");
        map.put(ProfileFragment.class, profileFragmentProvider);
        InjectionChecks.checkNotNull(GamificationBadgesFragment.class, "key");
        InjectionChecks.checkNotNull(gamificationBadgesFragmentProvider, "provider");
        map.put(GamificationBadgesFragment.class, gamificationBadgesFragmentProvider);
        // The two gamification reward entries come from holder INSTANCEs rather than component
        // fields, and no input from this component reaches them.
        GamificationRewardFragmentFactory gamificationRewardFragmentFactory = GamificationRewardFragmentFactoryHolder.INSTANCE;
        InjectionChecks.checkNotNull(GamificationRewardFragment.class, "key");
        InjectionChecks.checkNotNull(gamificationRewardFragmentFactory, "provider");
        map.put(GamificationRewardFragment.class, gamificationRewardFragmentFactory);
        // Keyed by GamificationWeeklyAllRewardFragment, spelled Weekly here, unlike the Weelky
        // activity class.
        GamificationWeeklyAllRewardFragmentFactory gamificationWeeklyAllRewardFragmentFactory = GamificationWeeklyAllRewardFragmentFactoryHolder.INSTANCE;
        InjectionChecks.checkNotNull(GamificationWeeklyAllRewardFragment.class, "key");
        InjectionChecks.checkNotNull(gamificationWeeklyAllRewardFragmentFactory, "provider");
        map.put(GamificationWeeklyAllRewardFragment.class, gamificationWeeklyAllRewardFragmentFactory);
        InjectionChecks.checkNotNull(BioFragment.class, "key");
        InjectionChecks.checkNotNull(bioFragmentProvider, "provider");
        map.put(BioFragment.class, bioFragmentProvider);
        InjectionChecks.checkNotNull(BusinessSectorFragment.class, "key");
        InjectionChecks.checkNotNull(businessSectorFragmentProvider, "provider");
        map.put(BusinessSectorFragment.class, businessSectorFragmentProvider);
        InjectionChecks.checkNotNull(BusinessSectorSuggestFragment.class, "key");
        InjectionChecks.checkNotNull(businessSectorSuggestFragmentProvider, "provider");
        map.put(BusinessSectorSuggestFragment.class, businessSectorSuggestFragmentProvider);
        InjectionChecks.checkNotNull(ProfileHardSkillFragment.class, "key");
        InjectionChecks.checkNotNull(profileHardSkillFragmentProvider, "provider");
        map.put(ProfileHardSkillFragment.class, profileHardSkillFragmentProvider);
        InjectionChecks.checkNotNull(ProfileHardSkillAddFragment.class, "key");
        InjectionChecks.checkNotNull(profileHardSkillAddFragmentProvider, "provider");
        map.put(ProfileHardSkillAddFragment.class, profileHardSkillAddFragmentProvider);
        InjectionChecks.checkNotNull(ProfileHobbyFragment.class, "key");
        InjectionChecks.checkNotNull(profileHobbyFragmentProvider, "provider");
        map.put(ProfileHobbyFragment.class, profileHobbyFragmentProvider);
        InjectionChecks.checkNotNull(ProfileHobbyAddFragment.class, "key");
        InjectionChecks.checkNotNull(profileHobbyAddFragmentProvider, "provider");
        map.put(ProfileHobbyAddFragment.class, profileHobbyAddFragmentProvider);
        InjectionChecks.checkNotNull(ProfileInfoFragment.class, "key");
        InjectionChecks.checkNotNull(profileInfoFragmentProvider, "provider");
        map.put(ProfileInfoFragment.class, profileInfoFragmentProvider);
        InjectionChecks.checkNotNull(ProfileStyleFragment.class, "key");
        InjectionChecks.checkNotNull(profileStyleFragmentProvider, "provider");
        map.put(ProfileStyleFragment.class, profileStyleFragmentProvider);
        InjectionChecks.checkNotNull(ProfileSubscriptionFragment.class, "key");
        InjectionChecks.checkNotNull(profileSubscriptionFragmentProvider, "provider");
        map.put(ProfileSubscriptionFragment.class, profileSubscriptionFragmentProvider);
        InjectionChecks.checkNotNull(ProfileSubscriberFragment.class, "key");
        InjectionChecks.checkNotNull(profileSubscriberFragmentProvider, "provider");
        map.put(ProfileSubscriberFragment.class, profileSubscriberFragmentProvider);
        InjectionChecks.checkNotNull(StyleDetailFragment.class, "key");
        InjectionChecks.checkNotNull(styleDetailFragmentProvider, "provider");
        map.put(StyleDetailFragment.class, styleDetailFragmentProvider);
        InjectionChecks.checkNotNull(StylesFragment.class, "key");
        InjectionChecks.checkNotNull(stylesFragmentProvider, "provider");
        map.put(StylesFragment.class, stylesFragmentProvider);
        InjectionChecks.checkNotNull(UserDetailFragment.class, "key");
        InjectionChecks.checkNotNull(userDetailFragmentProvider, "provider");
        map.put(UserDetailFragment.class, userDetailFragmentProvider);
        InjectionChecks.checkNotNull(WritingFragment.class, "key");
        InjectionChecks.checkNotNull(writingFragmentProvider, "provider");
        map.put(WritingFragment.class, writingFragmentProvider);
        InjectionChecks.checkNotNull(ProfileSpokenLanguageFragment.class, "key");
        InjectionChecks.checkNotNull(profileSpokenLanguageFragmentProvider, "provider");
        map.put(ProfileSpokenLanguageFragment.class, profileSpokenLanguageFragmentProvider);
        InjectionChecks.checkNotNull(ProfileSpokenLanguageAddFragment.class, "key");
        InjectionChecks.checkNotNull(profileSpokenLanguageAddFragmentProvider, "provider");
        map.put(ProfileSpokenLanguageAddFragment.class, profileSpokenLanguageAddFragmentProvider);
        InjectionChecks.checkNotNull(ProfileSchoolFragment.class, "key");
        InjectionChecks.checkNotNull(profileSchoolFragmentProvider, "provider");
        map.put(ProfileSchoolFragment.class, profileSchoolFragmentProvider);
        InjectionChecks.checkNotNull(ProfileSchoolAddFragment.class, "key");
        InjectionChecks.checkNotNull(profileSchoolAddFragmentProvider, "provider");
        map.put(ProfileSchoolAddFragment.class, profileSchoolAddFragmentProvider);
        InjectionChecks.checkNotNull(SettingsFragment.class, "key");
        InjectionChecks.checkNotNull(settingsFragmentProvider, "provider");
        map.put(SettingsFragment.class, settingsFragmentProvider);

        // The finished fragment map goes into an a58 with a null second argument.
        this.fragmentInjectorMapProvider = new a58(map, null);

        // Binds the fragment factory holder only after the map holds every fragment provider,
        // including the ones that were given the holder while it was empty.
        v48.a(fragmentFactoryProvider, w48.b(new AppFragmentFactoryProvider(fragmentInjectorMapProvider)));
    }
}
