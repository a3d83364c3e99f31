/*
 * Mutable holder for playback parts such as handler, clock, renderers, track selection, timeline,
 * source, period and load policy. Callers fill and read the fields directly.
 */
package quatevio;

import android.os.Handler;

import java.util.List;

public class PlaybackState {
    public Handler handler;
    public SyncClock clock;
    public List<MediaInput> enabledRenderers;
    public List<MediaInput> disabledRenderers;
    public TrackPicker trackSelector;
    public TrackGroupList primaryTracks;
    public TrackGroupList secondaryTracks;
    public TimelineSpec timeline;
    public SourceSpec mediaSource;
    public PeriodSpec mediaPeriod;
    public int bufferedCount;
    public LoadPolicy loadControl;

    public PlaybackState(final ComputedLiveData data) {
        // The data argument is not stored. Every field starts as null or zero until it is
        // assigned.
        super();
    }
}
