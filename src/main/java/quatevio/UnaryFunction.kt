/*
 * Value provider that can also be invoked with one P1, returning R.
 */
package quatevio

interface UnaryFunction<P1, R> : ValueProvider<R> {

    fun invoke(p1: P1): R

}
