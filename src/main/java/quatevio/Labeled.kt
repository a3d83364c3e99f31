/*
 * Adds two non-null text labels to the Marker, Describable and Identifiable contracts.
 */
package quatevio

/**
 * Propriétés d'une valeur
 */
interface Labeled<T> : Marker, Describable, Identifiable {
    val primaryLabel: String
    val secondaryLabel: String
}
