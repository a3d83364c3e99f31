/*
 * An Error subclass, so catch blocks for Exception do not catch it.
 */
package quatevio

class FatalStateError(message: String) : Error(message)
