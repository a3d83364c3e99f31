/*
 * A singleton KotlinTypeRefiner that adds no members of its own.
 */
package quatevio

internal object DefaultRefiner : KotlinTypeRefiner
