/*
 * A concrete subclass of JsonConverter that adds no members.
 */
package quatevio

class DefaultBaseSubclass : JsonConverter()
