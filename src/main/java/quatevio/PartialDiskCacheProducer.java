/*
 * Acts on the settled result of a partial disk cache lookup. A cancelled lookup goes to listener.f
 * and consumer.c, and a failure or a miss runs the downstream producer. A hit covering the
 * requested range goes to the consumer with 9. Any other hit goes with 8, and then a tail request
 * runs downstream together with the cached image.
 */
package quatevio;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.CancellationException;

/**
 * Handles the outcome of the partial disk cache lookup: emits the cached bytes and, when they do not
 * cover the requested range, requests the remaining bytes downstream.
 */
public class PartialDiskCacheProducer implements ProducerStage {
  public final DiskCacheProducers diskCacheProducers;
  public final ProducerListener listener;
  public final RequestContext context;
  public final Consumer consumer;
  public final DownstreamProducer downstreamProducer;

  public PartialDiskCacheProducer(
      DiskCacheProducers diskCacheProducers,
      ProducerListener listener,
      RequestContext context,
      Consumer consumer,
      DownstreamProducer downstreamProducer
  ) {
    this.diskCacheProducers = diskCacheProducers;
    this.listener = listener;
    this.context = context;
    this.consumer = consumer;
    this.downstreamProducer = downstreamProducer;
  }

  @Override
  public Object onFinished(SettableResult sk) {
    boolean cancelled;
    synchronized (sk.a) {
      cancelled = sk.c;
    }
    // A failure whose cause is a CancellationException counts as cancellation, so it skips the
    // error branch.
    boolean isCancelled = cancelled || (sk.f() && sk.e() instanceof CancellationException);
    if (isCancelled) {
      this.listener.f(this.context, "PartialDiskCacheProducer", null);
      this.consumer.c();
    } else if (sk.f()) {
      this.listener.i(this.context, "PartialDiskCacheProducer", sk.e(), null);
      DiskCacheProducers.runDownstream(this.diskCacheProducers, this.consumer, this.context, this.downstreamProducer, null);
    } else {
      Object result;
      synchronized (sk.a) {
        result = sk.d;
      }
      EncodedImage encodedImage = (EncodedImage) result;
      if (encodedImage != null) {
        ProducerListener listener = this.listener;
        RequestContext context = this.context;
        listener.d(context, "PartialDiskCacheProducer", DiskCacheProducers.createExtras(listener, context, true, encodedImage.u()));
        // For u() of 100 the cached range is (0, 99).
        int cachedValueTotalSize = encodedImage.u() - 1;
        Preconditions.o(cachedValueTotalSize > 0);
        ByteRange rangeOfCachedBytes = new ByteRange(0, cachedValueTotalSize);
        encodedImage.q = rangeOfCachedBytes;
        int length = encodedImage.u();
        DataSpec dataSpec = ((ImageRequestContext) this.context).a;
        ByteRange rangeOfRequestedBytes = dataSpec.j;
        // The cached bytes are enough only when they cover the whole requested range.
        boolean isEntireBytesRange = rangeOfRequestedBytes != null
            && rangeOfCachedBytes.a <= rangeOfRequestedBytes.a && rangeOfCachedBytes.b >= rangeOfRequestedBytes.b;
        // A null requested range counts as not covered. With cached (0, 99), a request for (10,
        // 50) is served from disk, while (10, 150) takes the else branch.
        if (isEntireBytesRange) {
          ImageRequestContext context3 = (ImageRequestContext) this.context;
          // The origin tags are set before the listener and consumer are told.
          context3.g.put("origin", "disk");
          context3.g.put("origin_sub", "partial");
          this.listener.e(this.context, "PartialDiskCacheProducer", true);
          this.consumer.g(encodedImage, 9);
        } else {
          // The partial bytes reach the consumer before the tail request starts.
          this.consumer.g(encodedImage, 8);
          // Copies the original spec field by field, except that builder.c is nulled and the range
          // copied here is replaced below.
          ImageRequestBuilder builder = ImageRequestBuilder.b(dataSpec.b);

          builder.e = dataSpec.g;
          builder.o = dataSpec.j;
          builder.f = dataSpec.a;
          builder.h = dataSpec.f;
          builder.b = dataSpec.l;
          builder.j = dataSpec.p;
          builder.g = dataSpec.e;
          builder.i = dataSpec.k;
          builder.c = null;
          builder.n = dataSpec.q;
          builder.d = dataSpec.i;
          builder.m = dataSpec.o;
          builder.q = dataSpec.s;

          // Request the bytes that follow the cached part.
          Preconditions.o(length - 1 >= 0);
          // For a cached length of 100 this gives (99, Integer.MAX_VALUE).
          builder.o = new ByteRange(length - 1, Integer.MAX_VALUE);
          final DataSpec dataSpec2 = builder.a();

          // The new spec is wrapped with the original context.
          RequestContext context4 = new PartialRequestContext(dataSpec2, this.context);
          DiskCacheProducers.runDownstream(this.diskCacheProducers, this.consumer, context4, this.downstreamProducer, encodedImage);
        }
      } else {
        ProducerListener listener2 = this.listener;
        RequestContext context5 = this.context;
        // A miss reports false with size 0 and runs downstream with a null image.
        listener2.d(context5, "PartialDiskCacheProducer", DiskCacheProducers.createExtras(listener2, context5, false, 0));
        DiskCacheProducers.runDownstream(this.diskCacheProducers, this.consumer, this.context, this.downstreamProducer, encodedImage);
      }
    }
    // The return value is always null.
    return null;
  }

}
