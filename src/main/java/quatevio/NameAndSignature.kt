/*
 * Value pair of a DescriptorModality name and a signature string; equality and hashing use both.
 */
package quatevio

data class NameAndSignature(val name: DescriptorModality, val signature: String)
