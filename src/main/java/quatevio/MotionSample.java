/*
 * Immutable motion record holding a source drawable, x and y offsets, rotation, speed, and a frame
 * rate derived from a time step.
 */
package quatevio;

public final class MotionSample extends MotionBase {
    public final MotionDrawable source;
    public final float offsetX, offsetY;
    public final float rotation;
    public final double frameRate;
    public final float speed;

    /**
     * The arguments arrive as offsetX, time step, offsetY, so the two offsets are not adjacent.
     */
    public MotionSample(MotionDrawable drawable, float offsetX, double timeStepMillis, float offsetY, float rotationToSetRho, float speed) {
        super();
        this.source = drawable;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotationToSetRho;
        // The time step in milliseconds is multiplied by a fixed factor; 1000 gives 0.22.
        this.frameRate = timeStepMillis * 0.00022000000000000003;
        this.speed = speed;
    }
}
