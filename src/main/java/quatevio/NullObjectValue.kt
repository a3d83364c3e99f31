package quatevio

/**
 * Single shared instance: the intent names nothing the app can open.
 */
object NullObjectValue : IntentRoute()
