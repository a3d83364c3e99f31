/*
 * Wraps a Failure value as a state object derived from ToStringBase.
 */
package quatevio

class FailureState(val failure: Failure) : ToStringBase()
