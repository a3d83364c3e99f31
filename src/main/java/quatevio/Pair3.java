/*
 * Abstract key/value pair with value-based equality: two pairs are equal when they have the same
 * runtime class, an equal key and an equal value. Array values are compared deeply.
 */
package quatevio;

import java.util.Arrays;

public abstract class Pair3<T> {

	public final T value;
	public final String key;

	public Pair3(String key, T value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (this.getClass() != o.getClass())) {
			return false;
		}

		Pair3<?> property = (Pair3<?>) o;

		// key is dereferenced without a null check, so it must be non-null.
		if (!this.key.equals(property.key)) {
			return false;
		}
		if (this.value != null) {
			if (value instanceof Object[]) {
				return Arrays.deepEquals((Object[]) this.value, (Object[]) property.value);
			}
			return this.value.equals(property.value);
		} else {
			return property.value == null;
		}
	}

	@Override
	public int hashCode() {
		int result = this.key.hashCode();
		// Mirrors equals: two distinct arrays that each hold the single element "a" give the same
		// deepHashCode, just as they compare equal.
		result = (31 * result) + (value instanceof Object[] ? Arrays.deepHashCode((Object[]) value) : value != null ? this.value.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return String.format("", this.key, this.value);
	}
}
