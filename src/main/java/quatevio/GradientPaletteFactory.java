/*
 * Builds a cross-fade in which the first alpha runs from 255 to 0 and the second from 0 to 255 as
 * fraction moves between startFraction and endFraction.
 */
package quatevio;

public final class GradientPaletteFactory implements FadeEvaluator {
    @Override
    public FadeResult evaluate(float fraction, float startFraction, float endFraction, float threshold) {
        return FadeResult.create(TransitionMath.lerpAlpha(255, 0, startFraction, endFraction, fraction),
                TransitionMath.lerpAlpha(0, 255, startFraction, endFraction, fraction));
    }
}
