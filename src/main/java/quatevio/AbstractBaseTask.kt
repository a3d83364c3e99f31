/*
 * Declares an abstract internal base type that adds no members to JobBoundCoroutine.
 */
package quatevio

internal abstract class AbstractBaseTask : JobBoundCoroutine()
