/*
 * Holds one single-argument function, stored unchanged in a read-only property.
 */
package quatevio

class FunctionWrapper(function: Function1<*, *>) {
    val function: Function1<*, *> = function
}
