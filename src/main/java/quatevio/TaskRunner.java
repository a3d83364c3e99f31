/*
 * Dispatches on idx to one of seventeen small tasks, each taking its receiver from target and its
 * input from argument. The tasks resume a coroutine continuation from a Future, pass on a click,
 * queue an analytics session, report results or errors to a callback, and run searches from edited
 * text. Others notify player listeners, call into two framework classes by reflection, and fail or
 * complete continuations. Each index needs specific runtime types, so a mismatch throws
 * ClassCastException.
 */
package quatevio;

import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.giphy.sdk.analytics.models.Session;
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoFragment;
import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileAddInfoWithSuggestionFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunner implements Runnable {

    /**
     * Selects the case in run; only 0 to 16 are handled.
     */
    public final int idx;

    public final Object target;
    public final Object argument;

    public TaskRunner(int idx, Object target, Object argument) {
        this.idx = idx;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public final void run() {
        switch (idx) {
            case 0: {
                try {
                    Object sc = target;
                    Future future = (Future) argument;
                    // future.get blocks until the future is done, and its value then resumes the
                    // continuation held in target.
                    Object v = future.get();

                    CancellableContinuationImpl cc = (CancellableContinuationImpl) (CancellableContinuation) sc;

                    cc.resumeWith(v);
                } catch (Throwable t) {
                    // An ExecutionException wraps the task's own failure, so its cause is used; a
                    // throwable without a cause is used as it is.
                    Throwable cause = t.getCause();
                    if (cause == null) {
                        cause = t;
                    }

                    // Cancellation resumes with the exception directly, while other failures
                    // resume with the failure value made by ResultKt.wrapFailure.
                    if (t instanceof CancellationException) {
                        CancellableContinuation sc = (CancellableContinuation) target;
                        ((CancellableContinuationImpl) sc).resumeWithException(cause);
                    } else {
                        CancellableContinuation sc = (CancellableContinuation) target;
                        Object value = ResultKt.wrapFailure(cause);

                        ((CancellableContinuationImpl) sc).resumeWith(value);
                    }
                }
                break;
            }
            // Passes the click on the given view to the listener held by the
            // SnackBarClickListener.
            case 1: {
                ((SnackBarClickListener) target).clickListener.onClick((View) argument);
                break;
            }
            case 2: {
                // A session that is already pending is ignored, so posting it again neither
                // duplicates it nor calls flushSessions.
                if (!((PingbackSender) target).pendingSessions.contains((Session) argument)) {
                    ((PingbackSender) target).pendingSessions.addFirst((Session) argument);
                    PingbackSender sender = (PingbackSender) target;
                    // New sessions go to the front, and the oldest are dropped from the back until
                    // at most 10 remain; adding one to a queue of 10 makes 11, and one removal
                    // brings it back to 10.
                    while (sender.pendingSessions.size() > 10) {
                        RandomIdHeaders headers = RandomIdHeaders.INSTANCE;
                        sender.pendingSessions.removeLast();
                    }
                    // flushSessions runs only after the new session is queued and the queue is
                    // trimmed.
                    PingbackSender.flushSessions((PingbackSender) target);
                }
                break;
            }
            case 3: {
                // Cases 3 to 5 report to the task's callback when one is set: a value with a null
                // error, or a null value with an ExecutionException or another Throwable.
                ResultCallback cbk = ((CallableTask2) target).callback;
                if (cbk != null) {
                    cbk.onResult(argument, null);
                }
                break;
            }
            case 4: {
                ResultCallback cbk = ((CallableTask2) target).callback;
                if (cbk != null) {
                    cbk.onResult(null, (ExecutionException) argument);
                }
                break;
            }
            case 5: {
                ResultCallback cbk = ((CallableTask2) target).callback;
                if (cbk != null) {
                    cbk.onResult(null, (Throwable) argument);
                }
                break;
            }
            case 6: {
                // Searches with the edited text and the int array saved in the fragment;
                // String.valueOf turns a null Editable into the text "null".
                Editable editable = (Editable) argument;
                ((ProfileAddInfoFragment.SearchTextWatcher) target).this$0.getBinding().search(
                        String.valueOf(editable),
                        (int[]) ((ProfileAddInfoFragment.SearchTextWatcher) target).this$0.savedIntArray.getValue()
                );

                break;
            }
            case 7: {
                // Same as case 6, except that the search goes through the fragment's view model
                // rather than its binding.
                Editable editable = (Editable) argument;
                ((ProfileAddInfoWithSuggestionFragment.SearchTextWatcher) target).this$0.getViewModel().search(
                        String.valueOf(editable),
                        (int[]) ((ProfileAddInfoWithSuggestionFragment.SearchTextWatcher) target).this$0.savedIntArray.getValue()
                );

                break;
            }
            case 8: {
                PlaybackQuality quality = (PlaybackQuality) argument;
                // Cases 8 to 12 walk the listeners of the player controls in iteration order and
                // give each one event, together with the instance from the controls.
                Iterator it = ((PlayerControlsView)((PlayerControlsHolder)target).controls).getListeners().iterator();
                while(true) {
                    if (!it.hasNext()) {
                        break;
                    }

                    Object element = it.next();
                    ((PlayerEventListener)element).onPlaybackQualityChange(((PlayerControlsView)((PlayerControlsHolder)target).controls).getInstance(), quality);
                }

                break;
            }
            case 9: {
                VideoResolution r = (VideoResolution)argument;
                Iterator it = ((PlayerControlsView)((PlayerControlsHolder)target).controls).getListeners().iterator();
                while(true) {
                    if (!it.hasNext()) {
                        break;
                    }

                    Object element = it.next();
                    ((PlayerEventListener)element).onPlaybackRateChange(((PlayerControlsView)((PlayerControlsHolder)target).controls).getInstance(), r);
                }

                break;
            }
            case 10: {
                PlaybackStateChange stateChange = (PlaybackStateChange)argument;
                Iterator it = ((PlayerControlsView)((PlayerControlsHolder)target).controls).getListeners().iterator();
                while(true) {
                    if (!it.hasNext()) {
                        break;
                    }

                    Object element = it.next();
                    ((PlayerEventListener)element).onStateChange(((PlayerControlsView)((PlayerControlsHolder)target).controls).getInstance(), stateChange);
                }

                break;
            }
            case 11: {
                PlayerState state = (PlayerState) argument;
                Iterator it = ((PlayerControlsView) ((PlayerControlsHolder) target).controls).getListeners().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }

                    Object element = it.next();
                    ((PlayerEventListener) element).onError(((PlayerControlsView) ((PlayerControlsHolder) target).controls).getInstance(), state);
                }

                break;
            }
            case 12: {
                String id = (String)argument;
                Iterator it = ((PlayerControlsView)((PlayerControlsHolder)target).controls).getListeners().iterator();
                while(true) {
                    if (!it.hasNext()) {
                        break;
                    }

                    Object element = it.next();
                    ((PlayerEventListener)element).onVideoId(((PlayerControlsView)((PlayerControlsHolder)target).controls).getInstance(), id);
                }

                break;
            }
            case 14: {
                Class<?> clazz = null;
                try {
                    // Looks up the framework class and calls its static getHelper with the
                    // application as the Context; any exception is swallowed, so the case ends
                    // quietly when the class or method is absent.
                    clazz = Class.forName("android.media.session.MediaSessionLegacyHelper");
                    Intrinsics.checkValue((Object) clazz, "Class.forName(\"android.m\u2026ediaSessionLegacyHelper\")");
                    Method method = clazz.getDeclaredMethod("getHelper", Context.class);
                    Intrinsics.checkValue((Object) method, "clazz.getDeclaredMethod(\u2026er\", Context::class.java)");
                    method.invoke((Object) null, (Object) (Application) argument);
                } catch (Exception e) {

                }
                break;
            }
            case 15: {
                Object ob = null;
                try {
                    // Reads the static sCached field of the framework TextLine class; only an
                    // array value goes on, while null, a non-array value or any exception ends the
                    // case.
                    Class clazz = Class.forName("android.text.TextLine");
                    Intrinsics.checkValue((Object) clazz, "Class.forName(\"android.text.TextLine\")");
                    Field field = clazz.getDeclaredField("sCached");
                    Intrinsics.checkValue((Object) field, "textLineClass.getDeclaredField(\"sCached\")");
                    field.setAccessible(true);
                    ob = field.get((Object) null);
                    Object object = ob == null ? null : (ob.getClass().isArray() ? ob : null);
                    if (object == null) {
                        break;
                    }
                } catch (Exception e) {
                    break;
                }

                // The cached array is wrapped and passed with the application to
                // TextLineCleaner.clearCache.
                TextLineCleaner.INSTANCE.clearCache((Application) argument, new CachedArray(ob));

                break;
            }
            case 16: {
                // Adapts the continuation in target through ResultKt.asResultContinuation, then
                // fails it with the exception from argument.
                Continuation continuation = ResultKt.asResultContinuation(
                        (Continuation) target);
                continuation.resumeWith(ResultKt.wrapFailure((Exception) argument));
                break;
            }
            // Here the roles swap: argument holds the continuation, and target is the ResultValue
            // passed to complete along with Unit.
            case 13: {
                ((CancellableContinuationImpl) (CancellableContinuation) argument).complete((ResultValue) target, Unit.INSTANCE);
                break;
            }
            default:
                // Any index outside 0 to 16 throws NullPointerException.
                throw null;
        }
    }

}
