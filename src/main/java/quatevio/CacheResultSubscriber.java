/*
 * Sits between a producer and the downstream consumer, storing non-stateful image results in the
 * memory cache under cacheKey and forwarding either the cached reference or the new one.
 * Intermediate results are first compared with any image already cached, and that image is sent
 * instead when it is full quality or at least as good. Only references this class obtains itself,
 * from memoryCache.get and cache, are closed here; newResult is left to its owner.
 */
package quatevio;

public class CacheResultSubscriber extends ForwardingFuture {

    public final MemoryCacheProducer cache;
    public final boolean useCache;

    public final DownstreamProducer cacheKey;

    public CacheResultSubscriber(
            MemoryCacheProducer cache,
            Consumer consumer,
            DownstreamProducer cacheKey,
            boolean isCacheEnabled) {
        super(consumer);
        this.cache = cache;
        this.cacheKey = cacheKey;
        this.useCache = isCacheEnabled;
    }

    @Override
    public void onNewResultImpl(Object o, int status) {
        CloseableRef newResult = (CloseableRef) o;
        try {
	        Tracing.isTracing();

            // A null result reaches the delegate only when the status marks it as last; null
            // intermediate results are dropped.
            if (newResult == null) {
	            if (Consumer.isLast(status)) {
		            this.delegate.onNewResult(null, status);
	            }
	            return;
            }
            CloseableImage closeableImage = (CloseableImage) newResult.get();
            // Stateful images, and results whose status carries flag 8, skip the cache entirely.
            if (closeableImage.isStateful() || Consumer.statusHasFlag(status, 8)) {
	            this.delegate.onNewResult(newResult, status);
	            return;
            }

	        boolean isFinal = Consumer.isLast(status);
            if (!isFinal) {
                // если изображение находится в кэше, то получаем ссылку на существующий элемент
                CloseableRef<CloseableImage> existingCacheKey = cache.memoryCache.get(this.cacheKey);
                if (existingCacheKey != null) {
                    try {
	                    CloseableImage cloSelectIcon = (CloseableImage) newResult.get();
	                    ImageQuality selectIcon = cloSelectIcon.getQuality();

                        CloseableImage x = existingCacheKey.get();
	                    ImageQuality getIcon = x.getQuality();

                        final boolean isFallbackIcon = ((FixedImageQuality) getIcon).fullQuality;

                        // Example: with cached quality 5 and new quality 3, the cached image is
                        // sent and the new one is not cached. With new quality 7, control falls
                        // through and the new image replaces the cached one.
                        if (isFallbackIcon
                                || ((FixedImageQuality) getIcon).quality >= ((FixedImageQuality) selectIcon).quality) {
                            this.delegate.onNewResult(existingCacheKey, status);
                            return;
                        }
                    } finally {
                        CloseableRef.closeSafely(existingCacheKey);
                    }
                }
            }

            CloseableRef<CloseableImage> cached = null;
            if (this.useCache) {
                // When caching is on, the reference returned by cache() is delivered in preference
                // to newResult. It is closed in the finally block once the delegate has it.
                cached = cache.memoryCache.cache(this.cacheKey, newResult);
            }
            try {
                if (isFinal) {
                    this.delegate.onProgressUpdate(1.0F);
                }
	            this.delegate.onNewResult((cached != null) ? cached : newResult, status);
            } finally {
                CloseableRef.closeSafely(cached);
            }
        } finally {
            Tracing.isTracing();
        }
    }
}
