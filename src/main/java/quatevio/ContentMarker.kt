/*
 * Marker interface that adds nothing to MarkerBase.
 */
package quatevio

interface ContentMarker : MarkerBase
