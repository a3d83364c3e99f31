/*
 * Declares an empty interface; NewsAdapter takes an optional instance as its callback.
 */
package quatevio

interface NewsItemCallback
