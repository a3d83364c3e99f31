package quatevio

/**
 * Adds nothing; all conversion comes from MoshiListConverter.
 */
class DefaultListConverter : MoshiListConverter()
