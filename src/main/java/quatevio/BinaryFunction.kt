/*
 * Declares a single-method two-argument function type that a lambda can implement.
 */
package quatevio

fun interface BinaryFunction<in P1,in P2,out R> : BaseFunction<R> { fun invoke2(p1:P1,p2:P2):R }
