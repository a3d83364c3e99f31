/*
 * Empty abstract class marked with @AutoValue; it declares no properties.
 */
package quatevio;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoValueHolder {
}
