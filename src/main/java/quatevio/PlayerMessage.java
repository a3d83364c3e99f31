/*
 * Carries one message from a sender to a playback engine and lets another thread block until the
 * engine reports it processed. send posts the message once to the engine's handler, or marks it
 * processed and undelivered if the engine is released or its playback thread has died.
 * markProcessed records the outcome and wakes any waiters. processed and delivered are written
 * under this object's monitor, and send must come before waitUntilDelivered.
 */
package quatevio;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeoutException;

public final class PlayerMessage {
    public final MessageSender sender;
    public final PlaybackEngine target;

    public final MessageQueueState messageQueue;

    public Object payload;

    public int messageType;
    public int windowIndex;
    public long positionMs;
    public Looper looper;

    public final PlayerClock clock;

    public boolean deleteAfterDelivery;
    public boolean sent;
    public boolean delivered;
    public boolean processed;

    public PlayerMessage(PlaybackEngine target, MessageSender sender, MessageQueueState messageQueue, int windowIndex, PlayerClock clock, Looper looper) {
        this.target = target;
        this.sender = sender;
        this.messageQueue = messageQueue;
        this.looper = looper;
        this.clock = clock;
        this.windowIndex = windowIndex;
        // Marks that no position is set; while it remains, send requires deleteAfterDelivery to be
        // true.
        this.positionMs = -9223372036854775807L;
        this.deleteAfterDelivery = true;
    }

    public synchronized void markProcessed(boolean isDelivered) {
        // OR-ing keeps delivered true once any call has reported delivery.
        this.delivered |= isDelivered;
        this.processed = true;
        notifyAll();
    }

    public PlayerMessage send() {
        StateChecks.checkState(!this.sent);
        if (this.positionMs == -9223372036854775807L) {
            StateChecks.checkArgument(this.deleteAfterDelivery);
        }
        this.sent = true;
        PlaybackEngine engine = this.target;
        synchronized (engine) {
            // Holding the engine's lock makes the release check and the post a single step with
            // respect to other code synchronized on the engine.
            if (engine.released || !engine.playbackThread.isAlive()) {
                markProcessed(false);
            } else {
                engine.handler.obtainMessage(14, this).sendToTarget();
            }
        }
        return this;
    }

    public synchronized boolean waitUntilDelivered(long timeoutMs) {
        try {
            StateChecks.checkState(this.sent);
            StateChecks.checkState(this.looper.getThread() != Thread.currentThread());
            // the clock has to be the system clock
            if ((SystemPlayerClock) this.clock == null) {
                throw null;
            }
            long deadlineMs = SystemClock.elapsedRealtime() + timeoutMs;
            // wait can return early or spuriously, so the remaining time is recomputed from the
            // fixed deadline. For example, with 500 ms given and a wake after 200 ms, the next
            // wait gets about 300 ms, and the loop ends once processed is set or no time is left.
            for (; !this.processed && timeoutMs > 0L; timeoutMs = deadlineMs - SystemClock.elapsedRealtime()) {
                wait(timeoutMs);
                if ((SystemPlayerClock) this.clock == null) {
                    throw null;
                }
            }
            if (!this.processed) {
                throw new TimeoutException("Message delivery timed out.");
            }
            return this.delivered;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public synchronized boolean isCancelled() {
        return false;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
