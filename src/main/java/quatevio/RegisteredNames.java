/*
 * Keeps one static set of names that every instance shares; the set starts empty.
 */
package quatevio;

import java.util.HashSet;
import java.util.Set;

public class RegisteredNames implements Registry {
	public static final Set<String> names = new HashSet<>();

}
