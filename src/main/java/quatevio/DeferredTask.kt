package quatevio

import android.graphics.PointF
import android.os.Handler
import android.os.HandlerThread
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.geometry.VisibleRegion
import com.orange.quatevio.data.remote.model.BoundingBox
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment
import com.orange.quatevio.ui.feature.matching.MatchingFragment
import com.orange.quatevio.ui.feature.news.add.NewsAddEditContentFragment
import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch

/**
 * Runs one of several deferred actions picked by taskId. target must have the type that branch
 * casts it to, and an unknown taskId throws NullPointerException.
 */
class DeferredTask(val taskId: Int, val target: Any) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                (target as ItemsAdapter).items.clear()
                (target as ItemsAdapter).notifyDataSetChanged()
            }
            1 -> {
                BatchScheduler.collect(target as BatchScheduler)
                val worker = target as BatchScheduler
                // Cancels any pending flush before scheduling a new one, so repeated calls push
                // the flush back to 10 s after the latest call instead of queuing several.
                if (worker.pendingFlush?.isCancelled == false) worker.pendingFlush?.cancel(false)
                worker.pendingFlush =
                        worker.scheduler.schedule(DeferredTask(3, worker), 10000L, TimeUnit.MILLISECONDS)
            }
            // Collects and flushes at once, then drains the queue on that queue's own executor
            // rather than on this thread.
            2 -> {
                BatchScheduler.collect(target as BatchScheduler)
                BatchScheduler.flush(target as BatchScheduler)
                val mapTilePyramidCacheImpl = (target as BatchScheduler).queue
                mapTilePyramidCacheImpl.executor.execute(DeferredTask(4, mapTilePyramidCacheImpl))
            }
            3 -> BatchScheduler.flush(target as BatchScheduler)
            // Tasks 4 and 5 both drain the queue.
            4 -> WorkQueue.drain(target as WorkQueue)
            5 -> WorkQueue.drain(target as WorkQueue)
            9 -> {
                val fragment = (target as NewsAddEditContentFragment.InputTextWatcher).fragment
                // Null text counts as empty, which clears both the video and the link previews.
                val text = fragment.binding.inputNews.text?.toString() ?: ""
                fragment.sharedViewModel.updateContent(text)
                val link = LinkParser.findUrl(text)
                // A preview is shown only when the text holds a link and no media is attached.
                if (text.isNotEmpty()
                        && link != null
                        && fragment.mediaAdapter.itemCount <= 0) {
                    if (Pattern.compile(".*(?:(?:youtu\\.be/|v/|vi/|u/\\w/|embed/)|(?:(?:watch)?\\?v(?:i)?=|&v(?:i)?=))([^#&?]*).*").matcher(link).find()) {
                        fragment.updateLinkUrl("")
                        fragment.binding.cardViewUrl.setVisibility(View.GONE)
                        // The video id is the last capture group. For example,
                        // "youtu.be/abc123?t=5" gives "abc123".
                        val nn_video_id = Pattern.compile(".*(?:(?:youtu\\.be/|v/|vi/|u/\\w/|embed/)|(?:(?:watch)?\\?v(?:i)?=|&v(?:i)?=))([^#&?]*).*").matcher(link).let { (if (it.find()) it.group(it.groupCount()) else null).toString() }
                        // The player reloads only when the id changed and the edited news has no
                        // image.
                        if (nn_video_id != fragment.videoId && fragment.viewModel.editedNews?.imageUri == null) {
                            fragment.updateVideoId(nn_video_id)
                            val player = fragment.youTubePlayer
                            if (player != null) {
                                (player as YouTubeWebView).loadVideo(fragment.videoId, 0.0f)
                            }
                        }
                    } else {
                        fragment.updateVideoId("")
                        fragment.hideVideoPreview()
                        if (link != fragment.linkUrl && fragment.viewModel.editedNews?.imageUri == null) {
                            fragment.updateLinkUrl(link)
                            val viewModel = fragment.viewModel
                            // One link request per link, unless the previous one has finished
                            val key = "GET_LINK_%s".format(link)
                            val job = viewModel.jobs[key]
                            // A new request starts only when none is running for this link, and a
                            // finished job is replaced.
                            if (job == null || !job.isActive) {
                                viewModel.jobs[key] = MediaSessionCompat.b0(viewModel).launch(viewModel.dispatchers.io) {
                                    viewModel.loadLinkPreview(link)
                                }
                            }
                        }
                    }
                } else {
                    fragment.updateVideoId("")
                    fragment.updateLinkUrl("")
                    fragment.binding.cardViewUrl.setVisibility(View.GONE)
                    fragment.hideVideoPreview()
                }
            }
            11 -> {
                val player = (target as YouTubeJsBridge).player as YouTubeWebView
                for (listener in player.listeners) {
                    listener.onApiChange(player.instance)
                }
            }
            12 -> {
                val player = (target as YouTubeJsBridge).player as YouTubeWebView
                for (listener in player.listeners) {
                    listener.onReady(player.instance)
                }
            }
            13 -> {
                val youTubePlayer = (target as YouTubeJsBridge).player as YouTubeWebView
                youTubePlayer.youTubePlayerInitListener(youTubePlayer)
            }
            14 -> (target as YouTubeWebView).loadUrl("javascript:pauseVideo()")
            15 -> (target as YouTubeWebView).loadUrl("javascript:playVideo()")
            16 -> (target as PlaybackSeeker).seekTo(0f)
            17 -> (target as HandlerThreadFlusher).flushScheduled.element = true
            18 -> {
                // Posts a flush to every HandlerThread whose id is not in the set yet
                val tofind = target as MutableSet<Int>
                var tg = Thread.currentThread().threadGroup ?: throw NullPointerException()
                // Climbs to the root group so enumerate covers every thread.
                while (tg.parent != null) tg = tg.parent
                var threads = arrayOfNulls<Thread>(tg.activeCount())
                // enumerate stops at the array length. A full array may mean some threads were
                // missed, so the size doubles and the call repeats: if 8 slots return 8, it
                // retries with 16.
                while (tg.enumerate(threads, true) == threads.size) {
                    threads = arrayOfNulls(threads.size * 2)
                }
                val hthreads = threads
                        .mapNotNull { it as? HandlerThread }
                        .mapNotNull { thread ->
                            val threadId = thread.threadId
                            // A HandlerThread reports -1 before it runs, so threads that have not
                            // started are skipped.
                            if (threadId != -1 && !tofind.contains(threadId)) threadId to thread else null
                        }
                // Ids are recorded before posting, so a thread whose post throws is not tried
                // again.
                tofind.addAll(hthreads.map { it.first })
                for (ht in hthreads.map { it.second }) {
                    val flushScheduled = Ref.BooleanRef()
                    flushScheduled.element = true
                    val handler = Handler(ht.looper)
                    val flusher = HandlerThreadFlusher(ht, flushScheduled, handler)
                    try {
                        handler.post(FlushRunnable(flusher))
                    } catch (ignored: RuntimeException) {
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
