package quatevio

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    /** The maximum number of bytes to pool. */
    private const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** Marks a bucket whose segments are currently being taken. */
    @JvmField
    val EMPTY = Segment(ByteArray(0), 0, 0, false, false)

    /**
     * Always a power of two, so masking a thread id picks a bucket. Example: 6 processors give 11,
     * then 8 buckets.
     */
    @JvmField
    val bucketCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /** One singly-linked list of segments per bucket, chosen by thread id. */
    @JvmField
    val buckets: Array<AtomicReference<Segment?>> = Array(bucketCount) { AtomicReference<Segment?>() }

    @JvmStatic
    fun take(): Segment {
        val bucket = buckets[(Thread.currentThread().id and (bucketCount - 1L)).toInt()]
        // Swapping in EMPTY locks the bucket: a concurrent take allocates a fresh segment and a
        // concurrent recycle drops its segment.
        val next = bucket.getAndSet(EMPTY)
        if (next === EMPTY) return Segment()
        if (next == null) {
            bucket.set(null)
            return Segment()
        }
        // Restoring the tail releases the lock.
        bucket.set(next.next)
        next.next = null
        // Reset because the head's limit held the bucket's pooled byte count.
        next.limit = 0
        return next
    }

    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.

        val bucket = buckets[(Thread.currentThread().id and (bucketCount - 1L)).toInt()]
        val next = bucket.get()
        if (next === EMPTY) return // A take() is currently in progress.
        val byteCount = next?.limit ?: 0
        // Each pooled segment adds 8192, so a bucket holds at most eight segments.
        if (byteCount >= MAX_SIZE) return // Pool is full.

        segment.next = next
        segment.pos = 0
        // The head's limit holds the number of pooled bytes in this bucket.
        segment.limit = byteCount + 8192

        // Fails if another thread changed the head; the segment is then simply not pooled.
        if (!bucket.compareAndSet(next, segment)) {
            segment.next = null // We failed to recycle the segment.
        }
    }
}
