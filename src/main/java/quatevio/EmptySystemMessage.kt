/*
 * Subclass of JsonConverter that adds no members of its own.
 */
package quatevio

internal class EmptySystemMessage : JsonConverter()
