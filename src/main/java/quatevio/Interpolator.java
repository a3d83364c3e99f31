/*
 * Carries two rectangles, a start and end value, and a fraction for corner interpolation.
 * interpolate resolves the start corner against startRect and the end corner against endRect. It
 * passes both to TransitionMath.lerpValue along with the stored values and fraction, then wraps
 * the result in a FixedCornerValue.
 */
package quatevio;

import android.graphics.RectF;

public final class Interpolator {
	public final RectF startRect;
	public final RectF endRect;
	public final float startValue;
	public final float endValue;
	public final float fraction;

	public Interpolator(RectF startRect, RectF endRect, float startValue, float endValue,
						float fraction) {
		this.startRect = startRect;
		this.endRect = endRect;
		this.startValue = startValue;
		this.endValue = endValue;
		this.fraction = fraction;
	}

	public CornerValue interpolate(CornerValue startValue,
											   CornerValue endValue) {
		float value = TransitionMath.lerpValue(startValue.resolve(this.startRect), endValue.resolve(this.endRect), this.startValue, this.endValue, this.fraction, false);
		return new FixedCornerValue(value);

	}
}
