/*
 * Empty abstract class marked with AutoValue that declares no properties.
 */
package quatevio;

import com.google.auto.value.AutoValue;

@AutoValue public abstract class AutoValueModel {}
