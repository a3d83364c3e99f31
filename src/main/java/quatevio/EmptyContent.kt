/*
 * Single shared BaseSpanEntity instance that adds no members of its own.
 */
package quatevio

object EmptyContent : BaseSpanEntity()
