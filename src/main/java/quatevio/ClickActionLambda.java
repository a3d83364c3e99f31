/*
 * Routes a view click to a screen action chosen by the id given at construction; in one case the
 * call configures a view instead of handling a click. The target is a small holder whose fragment,
 * activity or view-holder owner leads to the screen. Each case casts target to the holder type it
 * expects, so the id and the target must be paired. Most cases check the View argument and then
 * call the screen's view model to retry, reload or save, returning Unit. Ids with no case throw a
 * NullPointerException.
 */
package quatevio;

import android.net.Uri;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import com.orange.quatevio.R;
import com.orange.quatevio.domain.Answer;
import com.orange.quatevio.domain.Archetype;
import com.orange.quatevio.domain.BusinessSector;
import com.orange.quatevio.domain.Comment;
import com.orange.quatevio.domain.MatchingSearch;
import com.orange.quatevio.domain.MatchingSearchFilter;
import com.orange.quatevio.domain.Picture;
import com.orange.quatevio.domain.User;
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment;
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment;
import com.orange.quatevio.ui.feature.feedback.FeedbackFragment;
import com.orange.quatevio.ui.feature.gamification.GamificationBadgesFragment;
import com.orange.quatevio.ui.feature.matching.MatchingFragment;
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment;
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterPredefinedFragment;
import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchBusinessSectorFilterFragment;
import com.orange.quatevio.ui.feature.moderation.ModerationFragment;
import com.orange.quatevio.ui.feature.news.add.NewsAddEditCategoryFragment;
import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditFragment;
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity;
import com.orange.quatevio.ui.feature.onboarding.OnBoardingDirectionFragment;
import com.orange.quatevio.ui.feature.onboarding.OnBoardingFragment;
import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment;
import com.orange.quatevio.ui.feature.profile.bio.BioFragment;
import com.orange.quatevio.ui.feature.profile.businesssector.BusinessSectorFragment;
import com.orange.quatevio.ui.feature.profile.info.base.select.ProfileInfoSelectFragment;
import com.orange.quatevio.ui.feature.profile.style.ProfileStyleFragment;
import com.orange.quatevio.ui.feature.style.detail.StyleDetailFragment;
import com.orange.quatevio.ui.feature.style.list.StylesFragment;
import com.orange.quatevio.ui.feature.survey.BasePraditusQuestionFragment;
import com.orange.quatevio.ui.feature.survey.PraditusSurveyActivity;
import com.orange.quatevio.ui.feature.survey.result.PraditusResultFragment;
import com.orange.quatevio.ui.feature.user.UserDetailFragment;
import com.orange.quatevio.widget.StateView;

import java.io.File;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Shared click handler; the id selects which screen action runs on the target.
public final class ClickActionLambda extends Lambda implements Function1 {
    /**
     * Read on every invoke to pick the case; it stays fixed for the life of the lambda.
     */
    public final int id;
    /**
     * Its runtime type must match the cast in the chosen case, otherwise invoke fails with a
     * ClassCastException.
     */
    public final Object target;

    public ClickActionLambda(int id, Object target) {
        // Arity 1 matches Function1: invoke receives the clicked View.
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        // Only case 31 assigns these; categoryId stays null there when no archetype is selected.
        String categoryId = null;
        Object fallback = null;
        switch (this.id) {
            case 2:
                Intrinsics.e((View) o, "it");
                ((ChatBlockAction) this.target).fragment.blockUser();
                return Unit.INSTANCE;
            case 3:
                Intrinsics.e((View) o, "it");
                // Calls the default-argument form of reportTalk; the trailing 1 marks the boolean
                // as taking its default, so the false passed here is not what is used.
                ChatMessagesFragment.reportTalk$default(((ChatReportAction) this.target).fragment, false, 1);
                return Unit.INSTANCE;
            case 7:
                Intrinsics.e((View) o, "it");
                MatchingFragment matchingFragment = ((MatchingSearchAction) this.target).fragment;
                // Order matters here: the flag is raised and loading is shown before the overview
                // fetch starts.
                matchingFragment.searchRequested = true;
                MatchingFragment.showLoading(matchingFragment);
                ((MatchingSearchAction) this.target).fragment.getViewModel().fetchMatchesOverview();
                return Unit.INSTANCE;
            case 8:
                Intrinsics.e((View) o, "<anonymous parameter 0>");
                MatchingFragment matchingFragment2 = ((MatchingDefaultSearchAction) this.target).fragment;
                MatchingSearch matchingSearch = matchingFragment2.currentSearch;
                // With a current search, searchRequested is set, loading is shown and pins are
                // fetched for that search, with mask 2 defaulting only the flag. Without one, mask
                // 3 leaves both the search and the flag to their defaults, and neither
                // searchRequested nor loading is touched.
                if (matchingSearch != null) {
                    matchingFragment2.searchRequested = true;
                    MatchingFragment.showLoading(matchingFragment2);
                    MatchesViewModel.fetchPins$default(((MatchingDefaultSearchAction) this.target).fragment.getViewModel(), matchingSearch, false, 2);
                } else {
                    MatchesViewModel.fetchPins$default(matchingFragment2.getViewModel(), null, false, 3);
                }
                return Unit.INSTANCE;
            case 9:
                Intrinsics.e((View) o, "it");
                // A retry reloads the overview without setting searchRequested or showing loading,
                // unlike case 7.
                MatchingFragment.viewModelOf(((RetryStateViewAction) this.target).fragment).fetchMatchesOverview();
                return Unit.INSTANCE;
            case 10:
                Intrinsics.e((View) o, "<anonymous parameter 0>");
                MatchingFragment matchingFragment3 = ((MatchingPredefinedSearchAction) this.target).fragment;
                MatchingSearch matchingSearch2 = matchingFragment3.currentSearch;
                // This is the reverse of case 8: searchRequested and loading are set only when
                // there is no current search, and the suggestions then use page and boundingBox.
                // With a search, the search replaces the bounding box and no loading is shown.
                if (matchingSearch2 == null) {
                    matchingFragment3.searchRequested = true;
                    MatchingFragment.showLoading(matchingFragment3);
                    MatchesViewModel matchesViewModel = ((MatchingPredefinedSearchAction) this.target).fragment.getViewModel();
                    MatchingFragment matchingFragment4 = ((MatchingPredefinedSearchAction) this.target).fragment;
                    matchesViewModel.fetchSuggestions(matchingFragment4.page, matchingFragment4.boundingBox, null);
                } else {
                    matchingFragment3.getViewModel().fetchSuggestions(((MatchingPredefinedSearchAction) this.target).fragment.page, null, matchingSearch2);
                }
                return Unit.INSTANCE;
            case 13:
                Intrinsics.e((View) o, "it");
                // Reloads the moderation item using the fragment's own moderationId.
                ModerationFragment.viewModelOf(((ModerationStateClickHandler) this.target).fragment).load(((ModerationStateClickHandler) this.target).fragment.moderationId);
                return Unit.INSTANCE;
            case 15:
                Intrinsics.e((View) o, "it");
                // Loading is shown before the checks below, so it appears even when a null comment
                // or draft means nothing is edited.
                NewsCommentEditFragment.showLoading8(((NewsCommentRetryClickHandler) this.target).fragment);
                NewsCommentEditFragment newsCommentEditFragment = ((NewsCommentRetryClickHandler) this.target).fragment;
                Comment comment = newsCommentEditFragment.comment;
                // The edit needs both comment and draft; if either is null the click only shows
                // loading.
                if (comment != null) {
                    Message3 message3 = newsCommentEditFragment.draft;
                    if (message3 != null) {
                        NewsDetailViewModel2 newsViewModel = newsCommentEditFragment.getNewsViewModel();
                        NewsCommentEditFragment newsCommentEditFragment2 = ((NewsCommentRetryClickHandler) this.target).fragment;
                        UUID uuid = newsCommentEditFragment2.newsUUID;
                        // With comment and draft present, a null newsUUID stops invoke before
                        // editComment; the forced flag is passed through unchanged.
                        if (uuid != null) {
                            newsViewModel.editComment(uuid, comment, message3, newsCommentEditFragment2.forced);
                        } else {
                            Intrinsics.l("newsUUID");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 17:
                Intrinsics.e((View) o, "it");
                ((NewsCommentAnchorRetryAction) this.target).fragment.getViewModel().fetchNews(((NewsCommentAnchorRetryAction) this.target).fragment.getNewsUUID());
                // fetchNews runs on every retry, but fetchComments runs only when the adapter's
                // c.f is empty; the anchor comment id is passed with it.
                if (((NewsCommentAnchorRetryAction) this.target).fragment.getAdapter().c.f.isEmpty()) {
                    ((NewsCommentAnchorRetryAction) this.target).fragment.getViewModel().fetchComments(((NewsCommentAnchorRetryAction) this.target).fragment.getNewsUUID(), ((NewsCommentAnchorRetryAction) this.target).fragment.anchorCommentId);
                }
                return Unit.INSTANCE;
            case 18:
                Intrinsics.e((View) o, "it");
                ((SearchAction) this.target).fragment.performSearch();
                return Unit.INSTANCE;
            case 19:
                Intrinsics.e((View) o, "it");
                ((OnBoardingDirectionClickAction) this.target).fragment.getViewModel().selectDirection(((OnBoardingDirectionClickAction) this.target).fragment.currentPage);
                return Unit.INSTANCE;
            case 20:
                Intrinsics.e((View) o, "it");
                // The fragment is reached through the holder's owner.this$0; the state layout is
                // reset before directions are reloaded.
                OnBoardingDirectionFragment.resetStateLayout(((OnBoardingDirectionRetryAction) this.target).holder.owner.this$0);
                ((OnBoardingDirectionRetryAction) this.target).holder.owner.this$0.getViewModel().loadDirections();
                return Unit.INSTANCE;
            case 21:
                Intrinsics.e((View) o, "it");
                // Content is shown again before onboarding is reloaded through the same
                // owner.this$0 path.
                OnBoardingFragment.showContent(((OnBoardingRetryAction) this.target).holder.owner.this$0);
                ((OnBoardingRetryAction) this.target).holder.owner.this$0.getViewModel().loadOnBoarding();
                return Unit.INSTANCE;
            case 23:
                Intrinsics.e((View) o, "<anonymous parameter 0>");
                ProfileInfoFragment profileInfoFragment = ((ProfileInfoPictureAction) this.target).fragment;
                // Without a pending picture, the user's current picture id is sent again, and a
                // null user, picture or id leaves the click with no effect. With a pending
                // picture, it is saved through updateUser instead.
                if (profileInfoFragment.pendingPicture == null) {
                    User user = profileInfoFragment.user;
                    if (user != null) {
                        Picture picture = user.getPicture();
                        if (picture != null) {
                            Number pictureId = picture.getId();
                            if (pictureId != null) {
                                int intValue = pictureId.intValue();
                                ((ProfileInfoPictureAction) this.target).fragment.getUserViewModel().updatePicture(intValue);
                            }
                        }
                    }
                } else {
                    UserViewModel userViewModel = profileInfoFragment.getUserViewModel();
                    Picture picture2 = ((ProfileInfoPictureAction) this.target).fragment.pendingPicture;
                    // In the mask 2039 (binary 11111110111) only bit 3 is clear, which matches the
                    // picture in the fourth argument slot; set bits leave the other arguments to
                    // their defaults, as in Kotlin default-argument calls.
                    userViewModel.updateUser(new UserProfileState(null, null, null, picture2, null, null, null, null, null, null, null, 2039));
                }
                return Unit.INSTANCE;
            case 24:
                Intrinsics.e((View) o, "it");
                UserViewModel uploadViewModel = ProfileInfoFragment.userViewModelOf(((ProfileInfoUploadAction) this.target).fragment);
                Uri uri = ((ProfileInfoUploadAction) this.target).fragment.pictureUri;
                String path;
                // A null uri or null path falls back to "", and uploadPicture is still called with
                // a File built from it.
                if (uri == null || (path = uri.getPath()) == null) {
                    path = "";
                }
                uploadViewModel.uploadPicture(new File(path));
                return Unit.INSTANCE;
            case 25:
                Intrinsics.e((View) o, "it");
                ProfileInfoFragment.userViewModelOf(((ProfileInfoRetryAction) this.target).fragment).fetchUser();
                return Unit.INSTANCE;
            case 27:
                Intrinsics.e((View) o, "it");
                // Loading is shown, then sectors are refetched through the view model read with
                // getValue().
                BusinessSectorFragment.showLoading12(((BusinessSectorRetryAction) this.target).fragment);
                ((SectorsViewModel) ((BusinessSectorRetryAction) this.target).fragment.sectorsViewModel.getValue()).fetchSectors();
                return Unit.INSTANCE;
            case 28:
                Intrinsics.e((View) o, "it");
                BusinessSectorFragment.showLoading12(((BusinessSectorSelectAction) this.target).fragment);
                UserViewModel nextView = ((BusinessSectorSelectAction) this.target).fragment.getUserViewModel();
                BusinessSector businessSector = ((BusinessSectorSelectAction) this.target).fragment.businessSector;
                // Mask 2045 (binary 11111111101) clears only bit 1, so just the business sector in
                // the second slot is set and every other argument takes its default.
                nextView.updateUser(new UserProfileState(null, businessSector, null, null, null, null, null, null, null, null, null, 2045));
                return Unit.INSTANCE;
            case 30:
                Intrinsics.e((View) o, "it");
                ProfileStyleFragment.styleViewModelOf(((StyleStateViewRetryHandler) this.target).fragment).fetchStyles();
                return Unit.INSTANCE;
            case 31:
                Intrinsics.e((View) o, "it");
                UserViewModel archetypeViewModel = ((StateViewRetryHandler) this.target).fragment.getUserViewModel();
                Archetype archetype = ((StateViewRetryHandler) this.target).fragment.selectedArchetype;
                // Both id and categoryId become null when no archetype is selected; only these two
                // are copied into the new Archetype.
                String id = archetype != null ? archetype.getId() : null;
                Archetype archetype2 = ((StateViewRetryHandler) this.target).fragment.selectedArchetype;
                if (archetype2 != null) {
                    categoryId = archetype2.getCategoryId();
                    fallback = categoryId;
                }
                // Archetype mask 190 (binary 10111110) clears bits 0 and 6, keeping id and
                // categoryId; mask 2046 (binary 11111111110) keeps only the archetype as the first
                // argument.
                archetypeViewModel.updateUser(new UserProfileState(new Archetype(id, null, null, null, null, null, categoryId, null, 190, null), null, null, null, null, null, null, null, null, null, null, 2046));
                return Unit.INSTANCE;
            case 32:
                // This is the only case that uses its argument: the view must be a StateView,
                // which the fragment then configures.
                View view = (View) o;
                Intrinsics.e(view, "view");
                ((StateViewConfigurator) this.target).fragment.setupStateView((StateView) view);
                return Unit.INSTANCE;
            case 33:
                Intrinsics.e((View) o, "it");
                StyleViewModel styleViewModel = StyleDetailFragment.resolveViewModel(((StyleDetailRetryAction) this.target).fragment);
                String styleId = ((StyleDetailRetryAction) this.target).fragment.styleId;
                // styleId must already be set; otherwise invoke stops before any fetch.
                if (styleId != null) {
                    styleViewModel.fetchStyleDetail(styleId);
                    return Unit.INSTANCE;
                }
                Intrinsics.l("styleId");
                throw null;
            case 34:
                Intrinsics.e((View) o, "it");
                StylesFragment.viewModelOf(((StylesRetryAction) this.target).fragment).fetchStyles();
                return Unit.INSTANCE;
            case 36:
                Intrinsics.e((View) o, "it");
                QuestionnaireViewModel questionnaireViewModel = PraditusSurveyActivity.viewModelOf(((SurveyRetryAction) this.target).activity);
                PraditusSurveyActivity surveyActivity = ((SurveyRetryAction) this.target).activity;
                // Reloads using the activity's responseSetId and started values.
                questionnaireViewModel.loadQuestionnaire(surveyActivity.responseSetId, surveyActivity.started);
                return Unit.INSTANCE;
            case 40:
                Intrinsics.e((View) o, "it");
                // Refetches the user identified by the fragment's uuid.
                UserDetailFragment.getUserViewModelOf(((UserDetailRetryAction) this.target).fragment).fetchUser(UserDetailFragment.getUuidOf(((UserDetailRetryAction) this.target).fragment));
                return Unit.INSTANCE;
            // Ids without a case, such as 0, 1 or 41, end here with a NullPointerException.
            default:
                throw null;
        }
    }
}
