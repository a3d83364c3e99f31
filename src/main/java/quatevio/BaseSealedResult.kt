/*
 * Abstract base for result types that adds nothing beyond extending ToStringBase.
 */
package quatevio

abstract class BaseSealedResult:ToStringBase()
