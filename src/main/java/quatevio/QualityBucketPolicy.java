/*
 * Downsample strategy that follows the default strategy but never scales up. The scale is capped
 * at 1, and the mode is QUALITY when the scale is exactly 1, otherwise the default mode.
 */
package quatevio;

public class QualityBucketPolicy extends DownsampleStrategy {
    @Override // quatevio.DownsampleStrategy
    public QualityMode getMode(int originalW, int orightalH, int requestW, int requestH) {
        return getScale(originalW, orightalH, requestW, requestH) == 1.0f ? QualityMode.QUALITY : DownsampleStrategy.DEFAULT.getMode(originalW, orightalH, requestW, requestH);
    }

    @Override // quatevio.DownsampleStrategy
    public float getScale(int originalW, int orightalH, int requestW, int requestH) {
        // A default scale of 2.5 becomes 1.0, while 0.5 stays 0.5.
        return Math.min(1.0f, DownsampleStrategy.DEFAULT.getScale(originalW, orightalH, requestW, requestH));
    }
}
