/*
 * Represents an error state as a ToggleOption built with the flag false.
 */
package quatevio

class ErrorState(error: String) : ToggleOption(false)
