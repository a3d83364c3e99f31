/*
 * Contract for a media input that reports its format, stream position and end of stream, and that
 * is enabled, started and reset for a given track kind.
 */
package quatevio;

import android.media.MediaFormat;

public interface MediaInput {
  double[] getMatrix();
  void enable(TrackKind kind);
  void replaceStream(MediaStream stream);
  boolean hasReadStreamToEnd();
  int getTrackType();
  MediaFormat getMediaFormat(TrackKind kind);
  boolean supportsFormat(TrackKind kind);
  void start(TrackKind kind);
  void reset();
  long getStreamOffset();
  long getLastSampleTime();
}
