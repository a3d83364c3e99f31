/*
 * Holds two values in read-only fields that Java reads directly as fields.
 */
package quatevio

class PairHolder<A, B>(@JvmField val first: A, @JvmField val second: B)
