/*
 * Single shared instance whose only role is to implement AccessMarker.
 */
package quatevio

object SingletonHolder : AccessMarker
