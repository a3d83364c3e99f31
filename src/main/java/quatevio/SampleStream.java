/*
 * Contract for a stream that reads or skips samples into decoder buffers and reports readiness and
 * errors.
 */
package quatevio;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public interface SampleStream {
  boolean isReady();
  void maybeThrowError();
  int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean requireFormat);
  int skipData(long positionUs);
}
