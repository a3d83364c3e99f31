/*
 * Stateless singleton typed as Marker5 of SerializerOverride, with no members.
 */
package quatevio

object ItemSerializerProvider : Marker5<SerializerOverride>
