/*
 * Packs many small zero-argument actions into one Function0. The constructor stores a case number
 * and one captured object. invoke() switches on that number, casts the captured object to the type
 * that branch expects, and runs that branch's work. Branches clear or run callbacks, invalidate or
 * load paging data, set loading flags, open a store page, launch keyed delete and report jobs for
 * news comments, change tutorial card elevation, step through a tutorial, and build a cached
 * accessibility layout. A branch that completes returns Unit.INSTANCE, and the caller must pair
 * each case number with a captured object of the matching type or the cast throws
 * ClassCastException.
 */
package quatevio;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.giphy.sdk.ui.universallist.SmartGridRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.orange.quatevio.data.remote.model.Reporting;
import com.orange.quatevio.domain.Comment;
import com.orange.quatevio.domain.News;
import com.orange.quatevio.ui.feature.feedback.FeedbackFragment;
import com.orange.quatevio.ui.feature.news.add.NewsAddEditCategoryFragment$CategoryCallbacks;
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity$CommentActions;
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment$CommentActions;
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment$NewsActions;
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment;
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment$NewsActions;
import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment;
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoWithSuggestionFragment$SuggestionCallbacks;
import com.orange.quatevio.ui.feature.tutorial.TutorialMatchingActivity;
import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity;
import com.orange.quatevio.ui.feature.tutorial.core.TutorialSequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionLambda extends Lambda implements Function0 {
    /**
     * Picks the switch branch in invoke(); only 0 to 11, 15, 18 to 21, 27, 28, 37 to 40 and 43 to
     * 46 have branches, and any other value reaches the default.
     */
    public final int caseIndex;
    /**
     * The single object the chosen branch acts on; it is cast on every call, so its runtime type
     * must match what that branch casts to.
     */
    public final Object captured;

    @Override
    public final Object invoke() {
        AnalyticsEvent2 event = AnalyticsEvent2.NEWS_REPORT;
        int caseIndex = this.caseIndex;
        // Boxed 2 handed to Extensions.elevationOf by cases 37 and 39 to raise a tutorial card;
        // cases 38 and 40 put the elevation back to 0.
        Integer integer = 2;
        switch (caseIndex) {
            // Detaches the stored callback from the holder, so any later read of that field sees
            // null.
            case 0:
                ((CallbackHolder) this.captured).callback = null;
                return Unit.INSTANCE;
            // Forwards to the wrapped Function0 and discards whatever it returns, so this branch
            // always yields Unit.
            case 1:
                 {
                    ((Function0)this.captured).invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                ((SmartGridRecyclerView)this.captured).getGifTrackingManager().c();
                return Unit.INSTANCE;
            case 3:
                 {
                    // Reads the current data source from the live holder; if none has been set
                    // yet, this branch does nothing.
                    final PagingDataSource dataSource = (PagingDataSource) ((PagingSource)this.captured).dataSourceLive.getValue();
                    if (dataSource != null) {
                        // The callback is read and the field cleared before the call, so it runs
                        // at most once: a re-entry into this branch while it runs finds null.
                        final Function0 callback = dataSource.invalidateCallback;
                        dataSource.invalidateCallback = null;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                 {
                    final PagingSource pagingSource = (PagingSource)this.captured;
                    // The flag is set before the data source is invalidated, so code that reads it
                    // from inside invalidate() already sees true; the flag is set even when no
                    // data source exists.
                    pagingSource.invalidated = true;
                    final Invalidatable invalidatable = (PagingDataSource) pagingSource.dataSourceLive.getValue();
                    if (invalidatable != null) {
                        invalidatable.invalidate();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                 {
                    final PagingLoadAfterCoroutine pagingLoad = (PagingLoadAfterCoroutine)this.captured;
                    // Runs the load-after step with the callback and params that were stored on
                    // the coroutine object when it was built.
                    pagingLoad.dataSource.loadAfter(pagingLoad.callback, pagingLoad.params);
                    return Unit.INSTANCE;
                }
            case 6:
                 {
                    final PagingInitialLoadCoroutine pagingLoad = (PagingInitialLoadCoroutine)this.captured;
                    // Same as case 5, but for the initial load, using the stored callback and
                    // params.
                    pagingLoad.dataSource.loadInitial(pagingLoad.callback, pagingLoad.params);
                    return Unit.INSTANCE;
                }
            // Cases 7, 8 and 9 each set the chat loading flag to true.
            case 7:
                ((ChatApi) this.captured).loading.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                ((ChatApi) this.captured).loading.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                ((ChatApi) this.captured).loading.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                 {
                    String format;
                    Uri uri;
                    // Resolves a Context from the captured object; with no context, no activity is
                    // started.
                    final Context context = Extensions.getContext(this.captured);
                    if (context != null) {
                        Intrinsics.checkNotNullParameter(context, "context");
                        try {
                            // First tries a market: URI for the package id, which the installed
                            // store app can open.
                            format = String.format("market://details?id=%s", Arrays.copyOf(new Object[]{(Object)"com.orange.manao"}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                            uri = Uri.parse(format);
                            context.startActivity(new Intent("android.intent.action.VIEW", uri));
                        }
                        catch (ActivityNotFoundException ex) {
                            // If no activity handles market: URIs, falls back to the https store
                            // page for the same id, which a browser can open; a second
                            // ActivityNotFoundException here is not caught.
                            format = String.format("https://play.google.com/store/apps/details?id=%s", Arrays.copyOf(new Object[]{(Object)"com.orange.manao"}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                            uri = Uri.parse(format);
                            context.startActivity(new Intent("android.intent.action.VIEW", uri));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                 {
                    // Delegates to Extensions.openForResult with the fixed request code 412 and an
                    // empty string, acting on the captured object.
                    Extensions.openForResult(412, "", this.captured);
                    return Unit.INSTANCE;
                }
            case 15:
                 {
                    final NewsViewModel newsViewModel = ((PublishNewsJobLambda)this.captured).this$0.getNewsViewModel();
                    // Acts only when a publish job is registered under this key and still active:
                    // it cancels that job and then reloads the news categories. With no job, or a
                    // finished one, nothing happens.
                    final ItemState job2 = newsViewModel.jobs.get("PUBLISH_NEWS_JOB");
                    if (job2 != null && job2.isActive()) {
                        job2.cancel(null);
                        newsViewModel.loadNewsCategories();
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                 {
                    // Deletes the selected comment of the anchored news item. Jobs are kept in
                    // viewModel.jobs under a key built from the news UUID, such as
                    // DELETE_NEWS_COMMENT_<uuid>_JOB, so a second request while one runs is
                    // ignored.
                    final NewsDetailViewModel viewModel = ((NewsCommentAnchorActivity$CommentActions)this.captured).this$0.getNewsDetailViewModel();
                    final UUID uuid = ((NewsCommentAnchorActivity$CommentActions)this.captured).this$0.getNewsUuid();
                    final Comment selectedComment = ((NewsCommentAnchorActivity$CommentActions)this.captured).this$0.selectedComment;
                    UUID commentUuid;
                    if (selectedComment != null) {
                        commentUuid = selectedComment.getUuid();
                    }
                    else {
                        commentUuid = null;
                    }
                    // checkNotNull throws if no comment is selected, so this branch requires a
                    // selection.
                    Intrinsics.checkNotNull(commentUuid);
                    if (viewModel == null) {
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(uuid, "newsUUID");
                    Intrinsics.checkNotNullParameter(commentUuid, "commentUUID");
                    final String format2 = String.format("DELETE_NEWS_COMMENT_%s_JOB", Arrays.copyOf(new Object[] { uuid }, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(this, *args)");
                    final ItemState job3 = viewModel.jobs.get(format2);
                    // A new job is launched and stored under the key only when no job is there or
                    // the stored one is no longer active.
                    if (job3 == null || !job3.isActive()) {
                        viewModel.jobs.put(format2, Extensions.launch(viewModel, viewModel.dispatcherProvider, viewModel.likeResult, new DeleteNewsCommentSuspend(viewModel, uuid, commentUuid, null), null, null, 24));
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                 {
                    final NewsDetailViewModel viewModel2 = ((NewsCommentAnchorActivity$CommentActions)this.captured).this$0.getNewsDetailViewModel();
                    final UUID newsUuid = ((NewsCommentAnchorActivity$CommentActions)this.captured).this$0.getNewsUuid();
                    final Comment selectedComment2 = ((NewsCommentAnchorActivity$CommentActions)this.captured).this$0.selectedComment;
                    // String.valueOf turns a missing selection into the text "null" instead of
                    // failing, so a report can be sent without a selected comment.
                    final String commentId = String.valueOf(selectedComment2 != null ? selectedComment2.getUuid() : null);
                    final Reporting reporting = new Reporting(commentId, null, 2, null);
                    if (viewModel2 == null) {
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(newsUuid, "uuid");
                    Intrinsics.checkNotNullParameter(reporting, "reporting");
                    // Report jobs use their own key per news UUID, so a report and a delete on the
                    // same news item do not block each other.
                    final String format3 = String.format("REPORT_NEWS_COMMENT_%s_JOB", Arrays.copyOf(new Object[] { newsUuid }, 1));
                    Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(this, *args)");
                    final ItemState job4 = viewModel2.jobs.get(format3);
                    if (job4 == null || !job4.isActive()) {
                        viewModel2.jobs.put(format3, Extensions.launch(viewModel2, viewModel2.dispatcherProvider, viewModel2.deleteNewsResult, new ReportNewsCommentCoroutine2(viewModel2, newsUuid, reporting, null), null, null, 24));
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                 {
                    // The same guarded delete as case 18, but from the detail fragment: both news
                    // and comment must be set, and the job is started with
                    // JobCoroutineBuilder.launchDefault.
                    final NewsDetailViewModel2 viewModel3 = ((NewsDetailFragment$CommentActions)this.captured).this$0.getNewsDetailViewModel();
                    final News news = ((NewsDetailFragment$CommentActions)this.captured).this$0.news;
                    UUID uuid2;
                    if (news != null) {
                        uuid2 = news.getUuid();
                    }
                    else {
                        uuid2 = null;
                    }
                    // Throws if the fragment has no news loaded.
                    Intrinsics.checkNotNull(uuid2);
                    final Comment comment = ((NewsDetailFragment$CommentActions)this.captured).this$0.comment;
                    UUID commentUuid2;
                    if (comment != null) {
                        commentUuid2 = comment.getUuid();
                    }
                    else {
                        commentUuid2 = null;
                    }
                    Intrinsics.checkNotNull(commentUuid2);
                    if (viewModel3 == null) {
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(uuid2, "newsUUID");
                    Intrinsics.checkNotNullParameter(commentUuid2, "commentUUID");
                    final String format4 = String.format("DELETE_NEWS_COMMENT_%s_JOB", Arrays.copyOf(new Object[] { uuid2 }, 1));
                    Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(this, *args)");
                    final ItemState job5 = viewModel3.jobs.get(format4);
                    if (job5 == null || !job5.isActive()) {
                        viewModel3.jobs.put(format4,
                                JobCoroutineBuilder.launchDefault(MediaSessionCompat.b0(viewModel3), viewModel3.dispatchers.dispatcherProvider, null, new DeleteNewsCommentContinuation(viewModel3, uuid2, commentUuid2, null), 2, null));
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                 {
                    // The same keyed report as case 19, from the fragment: the news must be set,
                    // while a missing comment becomes the id text "null".
                    final NewsDetailViewModel2 viewModel4 = ((NewsDetailFragment$CommentActions)this.captured).this$0.getNewsDetailViewModel();
                    final News news2 = ((NewsDetailFragment$CommentActions)this.captured).this$0.news;
                    UUID uuid3;
                    if (news2 != null) {
                        uuid3 = news2.getUuid();
                    }
                    else {
                        uuid3 = null;
                    }
                    Intrinsics.checkNotNull(uuid3);
                    final Comment comment2 = ((NewsDetailFragment$CommentActions)this.captured).this$0.comment;
                    final String commentId2 = String.valueOf(comment2 != null ? comment2.getUuid() : null);
                    final Reporting reporting2 = new Reporting(commentId2, null, 2, null);
                    if (viewModel4 == null) {
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(uuid3, "uuid");
                    Intrinsics.checkNotNullParameter(reporting2, "reporting");
                    final String format5 = String.format("REPORT_NEWS_COMMENT_%s_JOB", Arrays.copyOf(new Object[] { uuid3 }, 1));
                    Intrinsics.checkNotNullExpressionValue(format5, "java.lang.String.format(this, *args)");
                    final ItemState job6 = viewModel4.jobs.get(format5);
                    if (job6 == null || !job6.isActive()) {
                        viewModel4.jobs.put(format5,
                                JobCoroutineBuilder.launchDefault(MediaSessionCompat.b0(viewModel4), viewModel4.dispatchers.dispatcherProvider, null, new ReportNewsCommentContinuation2(viewModel4, uuid3, reporting2, null), 2,
                                null));
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                 {
                    // finish() is skipped when no host activity is returned.
                    final Activity activity3 = ((FinishActivityLambda)this.captured).this$0.getHostActivity();
                    if (activity3 != null) {
                        activity3.finish();
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                ((ProfileAddInfoWithSuggestionFragment$SuggestionCallbacks)this.captured).this$0.isActive();
                return Unit.INSTANCE;
            case 37:
                 {
                    // Raises the author card to the elevation that elevationOf computes from 2;
                    // case 38 sets it back to 0.
                    final MaterialCardView authorCard = TutorialNewsActivity.bindingOf(((TutorialNewsAuthorShow)this.captured).parent.config.this$0).news.layoutAuthor;
                    Intrinsics.checkNotNullExpressionValue(authorCard, "binding.news.layoutAuthor");
                    authorCard.setCardElevation(Extensions.elevationOf(integer));
                    return Unit.INSTANCE;
                }
            case 38:
                 {
                    final MaterialCardView authorCard2 = TutorialNewsActivity.bindingOf(((TutorialNewsAuthorShow)this.captured).parent.config.this$0).news.layoutAuthor;
                    Intrinsics.checkNotNullExpressionValue(authorCard2, "binding.news.layoutAuthor");
                    authorCard2.setCardElevation(0.0f);
                    return Unit.INSTANCE;
                }
            case 39:
                 {
                    // Same as case 37, but for the actions card; case 40 resets it.
                    final MaterialCardView actionsCard = TutorialNewsActivity.bindingOf(((TutorialNewsActionsShow)this.captured).parent.config.this$0).news.layoutActions;
                    Intrinsics.checkNotNullExpressionValue(actionsCard, "binding.news.layoutActions");
                    actionsCard.setCardElevation(Extensions.elevationOf(integer));
                    return Unit.INSTANCE;
                }
            case 40:
                 {
                    final MaterialCardView actionsCard2 = TutorialNewsActivity.bindingOf(((TutorialNewsActionsShow)this.captured).parent.config.this$0).news.layoutActions;
                    Intrinsics.checkNotNullExpressionValue(actionsCard2, "binding.news.layoutActions");
                    actionsCard2.setCardElevation(0.0f);
                    return Unit.INSTANCE;
                }
            case 43:
                 {
                    // Moves forward: hides the current step, increments the index, shows the new
                    // step, then runs onNext. Nothing here limits the index, so "next" must only
                    // be offered when a later step exists.
                    final TutorialSequence sequence = ((TutorialSequenceNavigation)this.captured).sequence;
                    sequence.dismiss();
                    ++sequence.currentStep;
                    sequence.showCurrentStep();
                    ((TutorialSequenceNavigation)this.captured).callbacks.onNext.invoke();
                    return Unit.INSTANCE;
                }
            case 44:
                 {
                    // Mirror of case 43: decrements the index before showing, then runs
                    // onPrevious; it relies on an earlier step existing.
                    final TutorialSequence sequence2 = ((TutorialSequenceNavigation)this.captured).sequence;
                    sequence2.dismiss();
                    --sequence2.currentStep;
                    sequence2.showCurrentStep();
                    ((TutorialSequenceNavigation)this.captured).callbacks.onPrevious.invoke();
                    return Unit.INSTANCE;
                }
            case 45:
                 {
                    // Closes the tutorial: hides the step, removes the overlay from the activity
                    // root, then runs the sequence's onClose before the navigation onFinish
                    // callback.
                    final TutorialSequence sequence3 = ((TutorialSequenceNavigation)this.captured).sequence;
                    sequence3.dismiss();
                    final ViewGroup rootView = Extensions.getRootView(sequence3.requireActivity());
                    final TutorialDefaults tutorialLayout = sequence3.tutorialLayout;
                    // tutorialLayout is a late-initialized property; reaching here before it is
                    // set throws UninitializedPropertyAccessException.
                    if (tutorialLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tutorialLayout");
                        throw null;
                    }
                    // removeView detaches the overlay from the activity root and requests a new
                    // layout pass.
                    rootView.removeView(tutorialLayout);
                    sequence3.onClose.invoke();
                    ((TutorialSequenceNavigation)this.captured).callbacks.onFinish.invoke();
                    return Unit.INSTANCE;
                }
            case 46:
                 {
                    final Application application = ((AccessibilityLayoutLambda)this.captured).application;
                    // Builds the layout once and collects its children for accessibility; any failure disables further attempts.
                    if (!SceneTransitionHolder.transitioning) {
                        try {
                            // The frame with 32 empty child views and its list are created on the
                            // first run only and kept in the static pair; later runs reuse them.
                            if (SceneTransitionHolder.sceneAndViews == null) {
                                final FrameLayout frameLayout = new FrameLayout(application);
                                for (int index = 0; index < 32; index++) {
                                    frameLayout.addView(new View(application));
                                }
                                final ArrayList children = new ArrayList<>();
                                SceneTransitionHolder.sceneAndViews = new Pair<>(frameLayout, children);
                            }
                            final Pair sceneAndViews = SceneTransitionHolder.sceneAndViews;
                            if (sceneAndViews == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            ((ViewGroup) sceneAndViews.first).addChildrenForAccessibility((ArrayList) sceneAndViews.second);
                        }
                        catch (Throwable t) {
                            SceneTransitionHolder.transitioning = true;
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                // throw null raises a NullPointerException for any case number without a branch.
                throw null;
        }
    }

    public ActionLambda(final int caseIndex, final Object captured) {
        // super(0) declares an arity of zero, matching Function0.
        super(0);
        this.caseIndex = caseIndex;
        this.captured = captured;
    }
}
