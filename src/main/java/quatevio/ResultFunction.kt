/*
 * Named function interface that maps one P value to an R.
 */
package quatevio

interface ResultFunction<P, R> : (P) -> R
