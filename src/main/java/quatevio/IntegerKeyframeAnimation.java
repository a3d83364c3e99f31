/*
 * Produces integer values for a keyframe animation by linear interpolation between a keyframe's
 * start and end values, unless a value callback supplies an override.
 */
package quatevio;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation {
    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        return getIntegerValue(keyframe, keyframeProgress);
    }

    public int getIntegerValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends are needed for interpolation, so a keyframe missing either one is rejected
        // instead of unboxing null.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            Integer value = (Integer) valueCallback.getValueInternal(keyframe.startFrame,
                    keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getInterpolatedKeyframeProgress(),
                    progress);
            // A callback that returns null falls through to normal interpolation.
            if (value != null) {
                return value;
            }
        }

        // 784923401 marks a cached int value that has not been set yet
        if (keyframe.startValueInt == 784923401) {
            // The unboxed value is cached on the keyframe, so later frames read the int field
            // directly.
            keyframe.startValueInt = keyframe.startValue;
        }
        int startValue = keyframe.startValueInt;

        if (keyframe.endValueInt == 784923401) {
            keyframe.endValueInt = keyframe.endValue;
        }
        int endValue = keyframe.endValueInt;
        // For example, a start of 10, an end of 20 and progress 0.5 give 15.
        return NumberUtils.lerp(startValue, endValue, keyframeProgress);
    }
}
