/*
 * Empty abstract class marked with AutoValue that declares no properties for the processor to
 * generate.
 */
package quatevio;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoValueModel2 {
}
