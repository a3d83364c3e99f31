/*
 * Declares an interface that adds no members to MarkerInterface.
 */
package quatevio

interface NewsFlagMarker : MarkerInterface
