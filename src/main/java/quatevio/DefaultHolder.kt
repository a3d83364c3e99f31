/*
 * Concrete HandlerHolder subclass that adds nothing to the behavior it inherits.
 */
package quatevio

class DefaultHolder : HandlerHolder()
