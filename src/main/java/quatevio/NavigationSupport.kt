/*
 * Marker interface that adds no members beyond those of Describable.
 */
package quatevio

interface NavigationSupport : Describable
