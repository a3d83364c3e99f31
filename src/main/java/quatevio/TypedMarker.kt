/*
 * Generic marker interface that declares nothing beyond what ItemState provides.
 */
package quatevio

interface TypedMarker<T> : ItemState
