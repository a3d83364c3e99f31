package quatevio

/**
 * Adds nothing; all conversion comes from JsonConverter.
 */
class DefaultListConverter : JsonConverter()
