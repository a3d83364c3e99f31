/*
 * Zero-argument function type that produces a value of type T.
 */
package quatevio

interface ResultProvider<T> : Function0<T>
