/*
 * Mutable HashMap keyed by Class objects, created empty for each instance.
 */
package quatevio;

import java.util.HashMap;
import java.util.Map;

public final class ClassMap {
	public final Map<Class<?>, Object> map;

	public ClassMap() {
		map = new HashMap<>();
	}
}
