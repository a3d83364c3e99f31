/*
 * Writes each consumed buffer as one whole sample on a single output track. The track's format
 * carries a language and the current timestamp offset. init must run before consume: it stores the
 * timing source, creates the track and publishes the initial format. consume republishes the
 * format whenever the offset changes, takes the sample time from the last or first sample time,
 * and drops the buffer when no time is known.
 */
package quatevio;

public final class TimestampedTrackOutput implements ChunkReader {

    /**
     * Long.MIN_VALUE + 1, used as the sentinel for an unknown time.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    public Format format;

    public SampleTiming timing;
    public TrackOutput trackOutput;

    public TimestampedTrackOutput(String language) {
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.language = language;
        this.format = formatBuilder.build();
    }

    @Override
    public void init(SampleTiming timing, ExtractorOutput extractorOutput, TrackId trackId) {
        this.timing = timing;
        trackId.generateNewId();
        trackOutput = extractorOutput.track(trackId.getTrackId(), 5);
        trackOutput.format(format);
    }

    @Override
    public void consume(ParsableByteArray sample) {
        // Both fields are set only by init, so consume before init fails here.
        Preconditions.checkNotNull(timing);

        ArrayUtils.castNonNull(trackOutput);

        long timeUs = timing.getTimestampOffsetUs();
        if (timeUs == TIME_UNSET) {
            // There is no valid timestamp for output. Skip the buffer.
            return;
        }
        // The format is rebuilt and re-sent only when the offset changes, so a steady offset
        // causes no extra format calls.
        if (timeUs != format.timestampOffsetUs) {
            FormatBuilder formatBuilder = format.buildUpon();
            formatBuilder.timestampOffsetUs = timeUs;
            format = formatBuilder.build();
            trackOutput.format(format);
        }

        // The whole remaining buffer becomes one sample.
        int sampleSize = sample.bytesLeft();

        long endTimeUs = TIME_UNSET;
        if (timing.lastSampleTimeUs != TIME_UNSET) {
            // Last sample time plus offset; for example, 1,000,000 µs and 500 µs give 1,000,500.
            endTimeUs = timing.lastSampleTimeUs + timing.offsetUs;
        } else if (timing.firstSampleTimeUs != TIME_UNSET && timing.firstSampleTimeUs != Long.MAX_VALUE) {
            // Keep endTimeUs to TIME_UNSET when the first sample time is Long.MAX_VALUE.
            endTimeUs = timing.firstSampleTimeUs;
        }
        if (endTimeUs == TIME_UNSET) {
            // There is no valid sample time for output. Skip the buffer.
            return;
        }
        trackOutput.sampleData(sample, sampleSize, 0);
        // The sample spans sampleSize bytes at offset 0, with flag value 1 and null as the last
        // argument.
        trackOutput.sampleMetadata(
                endTimeUs,
                1,
                sampleSize,
                0,
                null);
    }

}
