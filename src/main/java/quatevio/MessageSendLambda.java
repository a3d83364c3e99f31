/*
 * Runs one of four message actions, chosen by kind, against an owner and a Message3 captured at
 * construction. The actions send a chat message, post a news comment or reply from two different
 * screens, or hand the message back as an activity result. Each action casts owner to the holder
 * type it needs and reads view models, UUIDs and flags from it, so an owner of the wrong type
 * fails with ClassCastException. Comment posts run on the view model's io dispatcher and are
 * tracked in its jobs map under keys built from the news UUID.
 */
package quatevio;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment;

import java.util.Arrays;
import java.util.UUID;

public final class MessageSendLambda extends LambdaBase implements UnaryFunction {
    /**
     * Selects the action: 0 sends a chat message, 1 posts from the news detail activity, 2 posts
     * from the comments fragment, and 3 returns the message as a result. Any other value makes
     * invoke throw.
     */
    public final int kind;
    /**
     * Cast differently per kind: ChatMessagesHolder for 0, AnchorMessageLambda for 1,
     * NewsDetailHolder for 2 and ActivityHolder for 3.
     */
    public final Object owner;
    /**
     * Cast to Message3 by every action.
     */
    public final Object message;

    @Override
    public final Object invoke(Object p1) {
        // The tests are nested outward from kind 0. For example, kind 2 passes the first two
        // tests, fails kind != 2 and runs postNewsComment. Every branch returns
        // UnitValue.INSTANCE.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        throw null;
                    }
                    this.finishWithMessage((UnitValue) p1);
                    return UnitValue.INSTANCE;
                }
                this.postNewsComment((UnitValue) p1);
                return UnitValue.INSTANCE;
            }
            this.postDetailComment((UnitValue) p1);
            return UnitValue.INSTANCE;
        }
        this.sendChatMessage(p1);
        return UnitValue.INSTANCE;
    }

    public MessageSendLambda(int kind, Object owner, Object message) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    /**
     * Kind 3 puts the message in the result Intent under the MESSAGE_EXTRA key, sets result code
     * -1 (Activity.RESULT_OK) and finishes after the exit transition.
     */
    private void finishWithMessage(UnitValue it) {
        NullChecks.checkParameterNotNull(it, "it");
        Activity activity = ((ActivityHolder) owner).activity;
        Intent intent = new Intent();
        intent.putExtra("com.orange.quatevio.ui.feature.writing.WritingPreviewActivity.MESSAGE_EXTRA", (Message3) this.message);
        activity.setResult(-1, intent);
        ((ActivityHolder) owner).activity.finishAfterTransition();
    }

    /**
     * Kind 0 starts the send, logs CHAT_MESSAGE_SENT and resets the input. For a message with
     * shared data, it then also ends the host activity.
     */
    private void sendChatMessage(Object arg) {
        NullChecks.checkParameterNotNull((UnitValue) arg, "it");
        ChatViewModel chatViewModel = ChatMessagesFragment.getChatViewModelOf(((ChatMessagesHolder) owner).fragment);
        String talk = ChatMessagesFragment.getTalkHashOf(((ChatMessagesHolder) owner).fragment);
        String userChatId = ((ChatMessagesHolder) owner).fragment.userChatId;
        // An unset userChatId is reported as an uninitialized property and throws before anything
        // is sent.
        if (userChatId == null) {
            NullChecks.throwUninitializedProperty("userChatId");
            throw null;
        }
        Message3 chatMessage = (Message3) this.message;
        // A null view model throws only after the talk hash and user id have been read.
        if (chatViewModel == null) {
            throw null;
        }
        NullChecks.checkParameterNotNull(talk, "talk");
        NullChecks.checkParameterNotNull(userChatId, "sender");
        NullChecks.checkParameterNotNull(chatMessage, "message");
        // SendChatMessageSuspend receives the view model, message, talk hash and sender id and
        // runs on the io dispatcher. The tracking and reset below follow the launch call directly.
        CoroutineExceptions.launch(MediaSessionCompat.b0(chatViewModel), chatViewModel.dispatcherProvider.io, null, new SendChatMessageSuspend(chatViewModel, chatMessage, talk, userChatId, null), 2, null);
        AnalyticsTracker.INSTANCE.trackEvent(AnalyticsEvent2.CHAT_MESSAGE_SENT, AnalyticsParamSetter.EMPTY_ONE);
        ((ChatMessagesHolder) owner).fragment.getInputViewModel().reset();
        // Without sharedData the chat screen stays open. With it, the activity gets result -1 and
        // is then finished, and each step is skipped when T() returns null.
        if (((Message3) this.message).sharedData == null) {
            return;
        }

        Activity activity = ((ChatMessagesHolder) owner).fragment.T();
        if (activity != null) {
            activity.setResult(-1);
        }

        Activity activity1 = ((ChatMessagesHolder) owner).fragment.T();
        if (activity1 != null) {
            activity1.finish();
        }
    }

    /**
     * Kind 1 reads the view model, news UUID and flags from the owner's activity, then lets
     * replyState choose the target.
     */
    private void postDetailComment(UnitValue it) {
        NullChecks.checkParameterNotNull(it, "it");
        ItemState replyState = ((Message3) this.message).replyState;
        // A WithReply state posts a reply under that comment, NoContent posts a top-level comment,
        // and any other state does nothing.
        if (!(replyState instanceof WithReply)) {
            if (replyState instanceof NoContent) {
                NewsDetailViewModel viewModel = ((AnchorMessageLambda) owner).activity.getNewsViewModel();
                UUID newsUuid = ((AnchorMessageLambda) owner).activity.getNewsUuid();
                Message3 commentMessage = (Message3) this.message;
                boolean commentFlag = ((AnchorMessageLambda) owner).activity.commentFlag;
                if (viewModel == null) {
                    throw null;
                }
                NullChecks.checkParameterNotNull(newsUuid, "uuid");
                NullChecks.checkParameterNotNull(commentMessage, "message");
                // For a news UUID u the key is POST_NEWS_u_COMMENT_JOB; copyOf only wraps the
                // single UUID as the format arguments.
                String jobKey = String.format("POST_NEWS_%s_COMMENT_JOB", Arrays.copyOf(new Object[]{newsUuid}, 1));
                NullChecks.checkExpressionNotNull(jobKey, "java.lang.String.format(this, *args)");
                // An active job under this key makes the call return without posting, so only one
                // top-level comment per news item is in flight. An absent or finished job lets a
                // new post start.
                BackgroundJob job = viewModel.jobs.get(jobKey);
                if (job != null) {
                    if (job.isActive()) {
                        return;
                    }
                }

                // put replaces any finished job stored under the key.
                viewModel.jobs.put(jobKey, CoroutineExceptions.launch(MediaSessionCompat.b0(viewModel), viewModel.dispatcherProvider.io, null, new PostDetailCommentSuspend(viewModel, commentMessage, newsUuid, commentFlag, null), 2, null));
            }

            return;
        }
        else {
            NewsDetailViewModel viewModel = ((AnchorMessageLambda) owner).activity.getNewsViewModel();
            UUID newsUuid = ((AnchorMessageLambda) owner).activity.getNewsUuid();
            // The reply target is the UUID of the comment held by the WithReply state.
            UUID commentUuid = ((WithReply) replyState).reply.uuid;
            Message3 commentMessage = (Message3) this.message;
            boolean subCommentFlag = ((AnchorMessageLambda) owner).activity.subCommentFlag;
            if (viewModel == null) {
                throw null;
            }
            NullChecks.checkParameterNotNull(newsUuid, "newsUUID");
            NullChecks.checkParameterNotNull(commentUuid, "commentUUID");
            NullChecks.checkParameterNotNull(commentMessage, "message");
            // Replies use their own key. A reply and a top-level comment for the same news item
            // can therefore run at once, but two replies to that item cannot.
            String jobKey = String.format("POST_NEWS_%s_SUNCOMMENT_JOB", Arrays.copyOf(new Object[]{newsUuid}, 1));
            NullChecks.checkExpressionNotNull(jobKey, "java.lang.String.format(this, *args)");
            BackgroundJob job = viewModel.jobs.get(jobKey);
            if (job != null) {
                if (job.isActive()) {
                    return;
                }
            }

            viewModel.jobs.put(jobKey, CoroutineExceptions.launch(MediaSessionCompat.b0(viewModel), viewModel.dispatcherProvider.io, null, new PostCommentViewModel(viewModel, commentMessage, newsUuid, commentUuid, subCommentFlag, null), 2, null));
        }

        return;
    }

    /**
     * Kind 2 uses the same branching and key formats as postDetailComment, but goes through the
     * fragment's NewsCommentsViewModel. That view model's own jobs map does not see jobs started
     * by the detail activity's view model.
     */
    private void postNewsComment(UnitValue it) {
        NullChecks.checkParameterNotNull(it, "it");
        ItemState replyState = ((Message3) this.message).replyState;
        if (!(replyState instanceof WithReply)) {
            // States other than WithReply and NoContent post nothing.
            if (!(replyState instanceof NoContent)) {
                return;
            }

            NewsCommentsViewModel viewModel = ((NewsDetailHolder) owner).fragment.getCommentsViewModel();
            UUID newsUuid = ((NewsDetailHolder) owner).fragment.getNewsUuid();
            Message3 commentMessage = (Message3) this.message;
            boolean commentFlag = ((NewsDetailHolder) owner).fragment.commentFlag;
            if (viewModel == null) {
                throw null;
            }
            NullChecks.checkParameterNotNull(newsUuid, "uuid");
            NullChecks.checkParameterNotNull(commentMessage, "message");
            String jobKey = String.format("POST_NEWS_%s_COMMENT_JOB", Arrays.copyOf(new Object[]{newsUuid}, 1));
            NullChecks.checkExpressionNotNull(jobKey, "java.lang.String.format(this, *args)");
            BackgroundJob job = viewModel.jobs.get(jobKey);
            if (job != null) {
                if (job.isActive()) {
                    return;
                }
            }

            viewModel.jobs.put(jobKey, CoroutineExceptions.launch(MediaSessionCompat.b0(viewModel), viewModel.dispatcherProvider.io, null, new PostNewsCommentSuspend(viewModel, commentMessage, newsUuid, commentFlag, null), 2, null));
        }
        else {
            NewsCommentsViewModel viewModel = ((NewsDetailHolder) owner).fragment.getCommentsViewModel();
            UUID newsUuid = ((NewsDetailHolder) owner).fragment.getNewsUuid();
            UUID commentUuid = ((WithReply) replyState).reply.uuid;
            Message3 commentMessage = (Message3) this.message;
            boolean subCommentFlag = ((NewsDetailHolder) owner).fragment.subCommentFlag;
            if (viewModel == null) {
                throw null;
            }
            NullChecks.checkParameterNotNull(newsUuid, "newsUUID");
            NullChecks.checkParameterNotNull(commentUuid, "commentUUID");
            NullChecks.checkParameterNotNull(commentMessage, "message");
            // Same key shape as the comment key, with SUNCOMMENT in place of COMMENT, so replies
            // and comments are tracked apart.
            String jobKey = String.format("POST_NEWS_%s_SUNCOMMENT_JOB", Arrays.copyOf(new Object[]{newsUuid}, 1));
            NullChecks.checkExpressionNotNull(jobKey, "java.lang.String.format(this, *args)");
            BackgroundJob job = viewModel.jobs.get(jobKey);
            if (job != null) {
                if (job.isActive()) {
                    return;
                }
            }

            // The reply is launched with PostNewsSubCommentSuspend, which gets the news and
            // comment UUIDs and subCommentFlag.
            viewModel.jobs.put(jobKey, CoroutineExceptions.launch(MediaSessionCompat.b0(viewModel), viewModel.dispatcherProvider.io, null, new PostNewsSubCommentSuspend(viewModel, commentMessage, newsUuid, commentUuid, subCommentFlag, null), 2, null));
        }

        return;
    }
}
