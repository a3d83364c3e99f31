/*
 * Sink that accepts nothing and reports that it has already ended.
 */
package quatevio;

import android.media.MediaFormat;

public class NoOpSink implements SampleSink {
  @Override
  public boolean isEnded() {
    // Reports ended from the start, so callers stop feeding it samples.
    return true;
  }

  @Override
  public void flush() {

  }

  @Override
  public void configure(MediaFormat outputFormat) {

  }

  @Override
  public boolean handleDiscontinuity(boolean isFinalStream) {
    // Declines every discontinuity, whether or not it is the final stream.
    return false;
  }
}
