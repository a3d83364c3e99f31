/*
 * Holds a type with nullable and mutable flags; open for subclassing.
 */
package quatevio

open class TypeQualifierInfo(val type: SimpleTypeBase, val nullable: Boolean, val mutable: Boolean)
