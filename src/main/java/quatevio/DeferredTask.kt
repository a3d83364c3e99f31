/*
 * Runs one deferred action picked by taskId on a target whose required type depends on that id, so
 * each id must be paired with the matching target type or the cast fails. Ids 0 to 5 clear an
 * adapter, debounce or run batch flushes and drain a work queue. Ids 11 to 16 forward bridge
 * events or drive playback, and 17 and 18 handle HandlerThread flushing. Some cases post new
 * DeferredTask instances, chaining one id into another.
 */
package quatevio

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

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
                if (worker.pendingFlush?.isCancelled == false) worker.pendingFlush?.cancel(false)
                // Debounce: each id-1 run cancels the pending flush and schedules a new id-3
                // flush, so runs at 0 s and 4 s leave one flush, at 14 s.
                worker.pendingFlush =
                        worker.scheduler.schedule(DeferredTask(3, worker), 10000L, TimeUnit.MILLISECONDS)
            }
            // Collects and flushes at once, then drains the queue on its own executor through an
            // id-4 task.
            2 -> {
                BatchScheduler.collect(target as BatchScheduler)
                BatchScheduler.flush(target as BatchScheduler)
                val mapTilePyramidCacheImpl = (target as BatchScheduler).queue
                mapTilePyramidCacheImpl.executor.execute(DeferredTask(4, mapTilePyramidCacheImpl))
            }
            3 -> BatchScheduler.flush(target as BatchScheduler)
            4 -> WorkQueue.drain(target as WorkQueue)
            5 -> WorkQueue.drain(target as WorkQueue)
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
                // Climbs to the root group so the enumeration covers all threads, not only this
                // group's.
                while (tg.parent != null) tg = tg.parent
                var threads = arrayOfNulls<Thread>(tg.activeCount())
                // enumerate fills at most threads.size slots, and a full array may have dropped
                // threads, so the array doubles and the call repeats, e.g. 8 slots become 16.
                while (tg.enumerate(threads, true) == threads.size) {
                    threads = arrayOfNulls(threads.size * 2)
                }
                val hthreads = threads
                        .mapNotNull { it as? HandlerThread }
                        .mapNotNull { thread ->
                            val threadId = thread.threadId
                            // Skips -1 and ids already in the set, so each thread is flushed once
                            // across runs.
                            if (threadId != -1 && !tofind.contains(threadId)) threadId to thread else null
                        }
                // Recording the ids before posting makes later id-18 runs pass over these threads.
                tofind.addAll(hthreads.map { it.first })
                for (ht in hthreads.map { it.second }) {
                    val flushScheduled = Ref.BooleanRef()
                    flushScheduled.element = true
                    val handler = Handler(ht.looper)
                    val flusher = HandlerThreadFlusher(ht, flushScheduled, handler)
                    // A RuntimeException from post is swallowed so the remaining threads still get
                    // their flush.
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
