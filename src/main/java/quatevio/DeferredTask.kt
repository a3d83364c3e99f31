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
            6 -> {
                val fragment = (target as ChatScrollObserver).fragment
                ChatMessagesFragment.getBindingOf(fragment)
                        .recyclerMessages.n0(fragment.messages.lastIndex)
            }
            7 -> {
                val it = (target as ListScroller).recyclerView
                // Scrolls to itemCount - 1, which is -1 for an empty adapter and 0 when there is
                // no adapter.
                it.n0(it.adapter?.itemCount?.minus(1) ?: 0)
            }
            8 -> {
                val fragment = (target as MatchingFragment.CameraIdleListener).fragment
                // Nothing happens while the map is not ready.
                if (fragment.map != null) {
                    var boundingBox: BoundingBox? = null
                    val projection = fragment.map?.projection
                    // Without a projection, boundingBox stays null, and that null is still stored
                    // and passed to the search.
                    if (projection != null) {
                        // Visible region of the map, built from its screen corners
                        val width = fragment.binding.mapboxView.width.toFloat()
                        val height = fragment.binding.mapboxView.height.toFloat()
                                                val center = projection.fromScreenLocation(PointF((width - 0.0f) / 2.0f + 0.0f, (height - 0.0f) / 2.0f + 0.0f))
                        val topLeft = projection.fromScreenLocation(PointF(0.0f, 0.0f))
                        val topRight = projection.fromScreenLocation(PointF(width, 0.0f))
                        val bottomRight = projection.fromScreenLocation(PointF(width, height))
                        val bottomLeft = projection.fromScreenLocation(PointF(0.0f, height))
                        val corners = arrayListOf(topRight, bottomRight, bottomLeft, topLeft)
                        // The latitudes start at the opposite extremes so the first corner
                        // replaces both.
                        var latitudeNorth = -90.0
                        var latitudeSouth = 90.0
                        var longitudeLeftDist = 0.0
                        var longitudeRightDist = 0.0
                        var longitudeRightList = 0.0
                        var longitudeLeftList = 0.0
                        corners.forEach {
                            val x1 = Math.toRadians(center.longitude)
                            val x2 = Math.toRadians(it.longitude)
                            val y1 = Math.toRadians(center.latitude)
                            val y2 = Math.toRadians(it.latitude)
                            val deltaLongitude = x2 - x1
                            val hX = sin(deltaLongitude) * cos(y2)
                            val hY = sin(y2) * cos(y1) - cos(deltaLongitude) * (cos(y2) * sin(y1))
                            // Bearing from the center to the corner, in degrees
                            val hAngle = atan2(hX, hY) % (2.0 * PI) * 180.0 / PI
                            // Corners with a non-negative bearing count toward the east edge and
                            // the others toward the west edge. On each side, the longitude
                            // farthest from the center wins.
                            if (hAngle >= 0.0) {
                                var absDist = abs(it.longitude - center.longitude)
                                if (!(it.longitude > center.longitude)) {
                                    // Measures the gap the other way round the globe. With the
                                    // center at 170 and a corner at -175, the plain gap is 345, so
                                    // the distance is 360 - 345 = 15.
                                    absDist = 360.0 - absDist
                                }
                                if (absDist > longitudeRightDist) {
                                    longitudeRightList = it.longitude
                                    longitudeRightDist = absDist
                                }
                            } else {
                                var absDist = abs(center.longitude - it.longitude)
                                if (!(center.longitude > it.longitude)) {
                                    absDist = 360.0 - absDist
                                }
                                if (absDist > longitudeLeftDist) {
                                    longitudeLeftList = it.longitude
                                    longitudeLeftDist = absDist
                                }
                            }
                            if (latitudeNorth < it.latitude) {
                                latitudeNorth = it.latitude
                            }
                            if (latitudeSouth > it.latitude) {
                                latitudeSouth = it.latitude
                            }
                        }
                        // An east edge below the west edge means the view crosses the
                        // antimeridian, so 360 is added. For example, an east edge of -175 becomes
                        // 185 against a west edge of 165.
                        val region = if (longitudeRightList < longitudeLeftList) {
                            VisibleRegion(topLeft, topRight, bottomLeft, bottomRight,
                                    LatLngBounds.from(latitudeNorth, longitudeRightList + 360.0, latitudeSouth, longitudeLeftList))
                        } else {
                            VisibleRegion(topLeft, topRight, bottomLeft, bottomRight,
                                    LatLngBounds.from(latitudeNorth, longitudeRightList, latitudeSouth, longitudeLeftList))
                        }
                        // wrap() brings both corners back into the -180..180 longitude range
                        // before the box is built.
                        val southWest = region.latLngBounds.southWest.wrap()
                        val northEast = region.latLngBounds.northEast.wrap()
                        // Longitude comes before latitude, giving west, south, east, north.
                        boundingBox = BoundingBox(southWest.longitude, southWest.latitude, northEast.longitude, northEast.latitude)
                    }
                    fragment.boundingBox = boundingBox
                    if (fragment.isSearchEnabled) {
                        fragment.viewModel.fetchSuggestions(fragment.page, fragment.boundingBox, fragment.currentSearch)
                    }
                    val recyclerView = fragment.binding.recyclerMatches
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    fragment.updateVisibleMatch(linearLayoutManager.findFirstVisibleItemPosition())
                }
            }
            10 -> {
                val fragment = (target as FollowFragmentObserver).fragment
                // The scroll state is saved before notifyDataSetChanged and restored after it, so
                // the list keeps its position.
                val listState = fragment.binding.recyclerView.layoutManager?.onSaveInstanceState()
                fragment.subscriptionAdapter.notifyDataSetChanged()
                val orientationHelper = fragment.binding.recyclerView.layoutManager
                if (orientationHelper != null) {
                    orientationHelper.onRestoreInstanceState(listState)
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
