package quatevio

/**
 * Single shared instance built with a null route argument.
 */
object NullObjectValue : IntentRoute(null)
