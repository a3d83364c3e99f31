/*
 * Turns the visibility of GIF items in a RecyclerView into analytics events and listener
 * callbacks. notifyVisibleItems walks the attached children, resolves each to its adapter position
 * and loadable holder, computes how much of the item is on screen, records a SEEN event when it is
 * fully visible and trackSeen is set, and then notifies every listener. recordEvent builds the
 * event under the dispatcher's builder lock, queues it, and either sends it at once or schedules a
 * delayed flush. reset clears the seen cache so items can be reported again. notifyVisibleItems
 * does nothing until recyclerView and callbacks are set.
 */
package quatevio

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.analytics.models.enums.EventType
import com.giphy.sdk.core.models.Media
import java.util.concurrent.TimeUnit

class GifVisibilityTracker(val trackSeen: Boolean) {

    val visibleRect = Rect()
    val hitRect = Rect()
    val listeners = mutableListOf<GiphyItemListener>()
    /**
     * Media ids already reported as SEEN, grouped by response key; reset empties it.
     */
    var seenCache = StringSetMap()

    var recyclerView : RecyclerView? = null
    var callbacks: GifCallbacks? = null
    var sessionId: String? = null

    /**
     * Gates only reset and notifyVisibleItems; recordEvent runs whatever this flag holds.
     */
    var enabled = true
    var dispatcher: EventDispatcher = RandomIdHeaders.defaultDispatcher()
    var loggedInUserId: String = ""
    val scrollListener = ScrollListener(this)

    fun recordEvent(media: Media, actionType: ActionType) {
        if (actionType == ActionType.SEEN) {
            val responseId = media.userDictionary?.get("rk") ?: ""
            // Each media is reported as seen only once per response
            val newSeen = seenCache.seenMediaIds[responseId]?.let {
                if (!it.contains(media.id)) {
                    it += media.id
                    true
                } else false
            } ?: run {
                seenCache.seenMediaIds[responseId] = hashSetOf(media.id)
                true
            }
            if (!newSeen) return
        }
        // The "etk" value indexes EventType.values(); without it no event is built, although a
        // SEEN id has already been cached above and will not be reported later.
        val et = media.userDictionary?.get("etk")?.toInt()?.let { EventType.values()[it] }
        if (et != null) {
            val dispatcher = dispatcher
            val mediaTid = media.tid
            // Adapter position carried in "pk", or -1 when the entry is missing.
            val position = media.userDictionary?.get("pk")?.toInt() ?: -1
            val event = synchronized(dispatcher.eventBuilder) {
                dispatcher.eventBuilder.createEvent(
                        dispatcher.userContext.randomId,
                        loggedInUserId,
                        dispatcher.userContext.sessionId(),
                        media.analyticsResponsePayload ?: "",
                        null,
                        et,
                        media.id,
                        mediaTid,
                        actionType,
                        null,
                        sessionId,
                        position,
                        null)
            }
            // The size is read under the same lock as the add, so it includes this event.
            val size = synchronized(dispatcher.events) {
                dispatcher.events.add(event)
                dispatcher.events.size
            }
            // Cancelling before rescheduling keeps at most one delayed flush, so events arriving
            // less than 3 seconds apart keep pushing the flush back until the queue reaches 100.
            dispatcher.pendingFlush?.let {
                if (!it.isCancelled) it.cancel(false)
            }
            when {
                // Media with a tid is dispatched immediately; otherwise, for example, a 99th
                // queued event schedules a flush in 3000 ms while the 100th flushes right away.
                mediaTid != null -> dispatcher.executor.execute(DispatchRunnable(2, dispatcher))
                size < 100 -> dispatcher.pendingFlush = dispatcher.executor.schedule(dispatcher.flushRunnable, 3000L, TimeUnit.MILLISECONDS)
                else -> dispatcher.executor.execute(dispatcher.flushRunnable)
            }
        }

    }

    fun reset() {
        if (!enabled) return

        seenCache.seenMediaIds.clear()

        listeners.forEach { it.onDataChanged() }
    }

    fun notifyVisibleItems() {
        if (!enabled) return

        val rv = recyclerView ?: return
        val callbacks = callbacks ?: return

        // Only attached child views are visited, not every adapter item.
        for (i in 0 until rv.childCount) {
            val view = rv.getChildAt(i)
            val position = rv.K(view)

            if (position == RecyclerView.NO_POSITION) continue

            val loadableHolder = (callbacks as GifGridCallbacks).recyclerView?.G(position) as? LoadableViewHolder
                    ?: continue

            when {
                // Only items whose holder reports itself loaded, whose view type is Gif and whose
                // value is a Media go on.
                loadableHolder.handleLoad(OnLoadCallback(this)) -> {
                    val item = (callbacks as GifGridCallbacks).itemsHolder.items[position]
                    val media = when (item.viewType) {
                        FeedViewType.Gif -> {
                            val itemData = item.value
                            if (itemData is Media) itemData
                            else null
                        }
                        else -> null
                    } ?: continue

                    // Fraction of the item's area that is visible on screen
                    val rect = view.getGlobalVisibleRect(visibleRect)
                            .takeIf { it }
                            ?.let { view.getHitRect(hitRect); visibleRect }
                            ?.let {
                                // For example, 100x50 visible of a 100x100 hit rect gives 0.5; a
                                // zero hit area gives 0 because the float division result is
                                // discarded.
                                val visibleArea = it.width() * it.height()
                                val totalArea = hitRect.width() * hitRect.height()

                                val r = visibleArea / totalArea.toFloat()
                                if (totalArea > 0) minOf(r, 1f) else 0f
                            }
                            ?: 0f

                    // Only an exact 1f counts, so a partly clipped item is never recorded as seen.
                    if (trackSeen && rect == 1f)
                        recordEvent(media, ActionType.SEEN)

                    // Listeners get every loaded GIF with its visible fraction, including partly
                    // visible ones.
                    listeners.forEach { l ->
                        l.onItemClicked(position, media, view, rect)
                    }
                }
            }
        }
    }
}
