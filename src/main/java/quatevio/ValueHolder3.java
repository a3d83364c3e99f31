/*
 * AutoValue-annotated abstract class that declares no properties.
 */
package quatevio;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ValueHolder3 {
}
