/*
 * An unchecked exception type with no members of its own beyond RuntimeException.
 */
package com.mapbox.turf;

public class TurfException extends RuntimeException {
}
