/*
 * Image producer stage that either answers at the disk-cache level or forwards the request
 * downstream. When forwarding, it wraps the consumer so that fetched results are written to the
 * buffered and small-image disk caches, but only if the request enables the disk cache.
 */
package quatevio;

public class DiskCacheConsumer implements Producer<ImageData> {
    public final DiskCache bufferedDiskCache;
    public final DiskCache smallImageDiskCache;
    public final CacheKeyFactory cacheKeyFactory;
    public final Producer<ImageData> delegateProducer;

    public DiskCacheConsumer(DiskCache bufferedDiskCache, DiskCache smallImageDiskCache, CacheKeyFactory cacheKeyFactory, Producer<ImageData> delegateProducer) {
        this.bufferedDiskCache = bufferedDiskCache;
        this.smallImageDiskCache = smallImageDiskCache;
        this.cacheKeyFactory = cacheKeyFactory;
        this.delegateProducer = delegateProducer;
    }

    @Override
    public void produceResults(Consumer<ImageData> consumer, RequestContext requestContext) {
        ImageRequestContext context = (ImageRequestContext) requestContext;

        // Requests whose lowest permitted level is at or above DISK_CACHE are answered here with a
        // null result and flag 1 and never reach the delegate; the extras record the disk origin.
        if (context.lowestPermittedLevel.value >= LoadOptions.DISK_CACHE.value) {
            context.extras.put("origin", "disk");
            context.extras.put("origin_sub", "nil-result_write");
            consumer.onResult(null, 1);
        } else {
            // Without this flag the delegate's results pass straight to the caller's consumer and
            // nothing is written to either cache.
            if (context.imageRequest.diskCacheEnabled) {
                consumer = new DiskCacheWriteConsumer(consumer, context, bufferedDiskCache, smallImageDiskCache, cacheKeyFactory, null);
            }
            delegateProducer.produceResults(consumer, context);
        }
    }
}
