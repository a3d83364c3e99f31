/*
 * HandlerHolder subclass that adds no members of its own.
 */
package quatevio

class DefaultStub : HandlerHolder()
