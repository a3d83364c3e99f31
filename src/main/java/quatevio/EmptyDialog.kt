/*
 * HandlerHolder subclass that adds no members or behaviour of its own.
 */
package quatevio

class EmptyDialog : HandlerHolder()
