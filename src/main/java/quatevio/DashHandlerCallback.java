/*
 * Handles messages for a DASH media source and keeps, for each key, the smallest value reported to
 * it. It also holds the flags that decide whether a pending manifest refresh has to be passed on
 * to the source.
 */
package quatevio;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

import java.util.TreeMap;

public final class DashHandlerCallback implements Handler.Callback {
    public final CallbackOwner callbackOwner;
    public final BufferAllocator allocator;
    public final Handler handler;
    public final EventDecoder decoder;
    /**
     * Maps a key to the lowest value reported for it so far.
     */
    public final TreeMap<Long, Long> pendingTimes = new TreeMap<>();
    public DashManifest manifest;
    public boolean pendingSync;
    public boolean released;
    public boolean syncing;
    public long lastUpdateTime;

    public DashHandlerCallback(final DashManifest manifest, final CallbackOwner callbackOwner, final BufferAllocator allocator) {
        super();
        this.manifest = manifest;
        this.callbackOwner = callbackOwner;
        this.allocator = allocator;
        // The handler is created with this object as its callback, so messages sent through it end
        // up in handleMessage.
        this.handler = ArrayUtils.createHandler(this);
        this.decoder = new EventDecoder();
    }

    public final void cancelPendingRefresh() {
        // Does nothing unless a sync is pending, so calling it repeatedly is harmless.
        if (!this.pendingSync) {
            return;
        }
        // syncing is set and pendingSync cleared before the source is called, so the flags already
        // reflect the new state when source.C() runs.
        this.syncing = true;
        this.pendingSync = false;
        final DashMediaSource source = this.callbackOwner.source;
        source.I.removeCallbacks(source.B);
        source.C();
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (this.released) {
            // Once released, every message is reported as handled and dropped without being read.
            return true;
        }
        if (message.what != 1) {
            // Only message type 1 is handled. Returning false for other types leaves them to the
            // Handler's own handling.
            return false;
        }
        final PendingTime pendingTime = (PendingTime)message.obj;
        final long value = pendingTime.value;
        final long key = pendingTime.key;
        final Long n = this.pendingTimes.get(key);
        if (n == null) {
            this.pendingTimes.put(key, value);
        } else if (n > value) {
            this.pendingTimes.put(key, value);
        }
        return true;
    }
}
