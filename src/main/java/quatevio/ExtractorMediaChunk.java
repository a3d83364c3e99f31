/*
 * Loads one media chunk through a chunk extractor and can resume after an interruption. It
 * remembers how many bytes it has read, stops when cancelLoad is called, and reports completion
 * only for a run that was not canceled.
 */
package quatevio;

import java.io.IOException;

public class ExtractorMediaChunk extends BaseMediaChunk {
    public final int chunkIndex;
    public final ChunkExtractor output;
    public final long chunkStartTime;
    /**
     * volatile so that a write by cancelLoad on another thread is seen by the read loop in load.
     */
    public volatile boolean loadCanceled;
    public boolean loadCompleted;
    /**
     * Bytes consumed so far, relative to the start of dataSpec. Zero means the extractor has not
     * been set up.
     */
    public long loadPosition;

    public ExtractorMediaChunk(DataSource dataSource,
                        DataSpec dataSpec,
                        Format trackFormat,
                        int trackSelectionReason,
                        Object trackSelectionData,
                        long startTimeUs,
                        long endTimeUs,
                        long clippedStartTimeUs,
                        long clippedEndTimeUs,
                        long nextChunkIndex,
                        int chunkIndex,
                        long chunkStartTimeUs,
                        ChunkExtractor output) {
        super(
                dataSource,
                dataSpec,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs,
                clippedStartTimeUs,
                clippedEndTimeUs,
                nextChunkIndex);
        this.chunkIndex = chunkIndex;
        this.chunkStartTime = chunkStartTimeUs;
        this.output = output;
    }

    @Override
    public final void load() throws IOException {
        // Setup runs only on the first load. A load that was canceled before reading any bytes
        // leaves this at 0 and repeats the setup next time.
        if (this.loadPosition == 0L) {
            final ChunkOutput trackOutput = this.trackOutput;
            Preconditions.checkNotNull(trackOutput);
            trackOutput.setSampleOffsetUs(this.chunkStartTime);
            final ChunkExtractor output = this.output;
            long startTimeUs;
            // Bounds are shifted to be relative to the chunk start, so start 5,000,000 with chunk
            // start 4,000,000 becomes 1,000,000. The sentinel -9223372036854775807 is passed
            // through unshifted.
            if ((startTimeUs = this.startTimeUs) != -9223372036854775807L) {
                startTimeUs -= this.chunkStartTime;
            }
            long endTimeUs;
            if ((endTimeUs = this.endTimeUs) != -9223372036854775807L) {
                endTimeUs -= this.chunkStartTime;
            }
            ((BundledChunkExtractor)output).init(trackOutput, startTimeUs, endTimeUs);
        }
        try {
            // The request resumes at loadPosition, so bytes read by an earlier load are not
            // fetched again.
            final DataSpec subrange = this.dataSpec.subrange(this.loadPosition);
            final DefaultExtractorInput defaultExtractorInput = new DefaultExtractorInput(this.dataSource, subrange.position, this.dataSource.open(subrange));
            try {
                // Read until the extractor is done or loading gets canceled.
                while (!this.loadCanceled && ((BundledChunkExtractor)this.output).read(defaultExtractorInput)) {
                }
            }
            finally {
                // Runs even if read throws, so progress is kept. For example, a spec at position
                // 1000 and an input ending at 1500 store 500.
                this.loadPosition = defaultExtractorInput.position - this.dataSpec.position;
            }
        }
        finally {
            // The data source is closed on every path, including failures while opening or
            // reading.
            ArrayUtils.closeQuietly(this.dataSource);
        }
        // A load stopped by cancellation is never marked complete.
        this.loadCompleted = !this.loadCanceled;
    }

    @Override
    public final void cancelLoad() {
        this.loadCanceled = true;
    }

    @Override
    public long getNextLoadPosition() {
        return this.nextLoadPosition + this.chunkIndex;
    }

    @Override
    public boolean isLoadCompleted() {
        return this.loadCompleted;
    }
}
