/*
 * Maps classes to ServiceFactory instances in a HashMap that starts empty.
 */
package quatevio;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {
  public final Map<Class<?>, ServiceFactory<?>> serviceByType;

  public ServiceRegistry() {
    serviceByType = new HashMap<Class<?>, ServiceFactory<?>>();
  }
}
