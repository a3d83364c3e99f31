/*
 * Declares render, nullability and describe operations over a FormatTarget.
 */
package quatevio

interface TypeFormatter{
    fun render(type:FormatTarget):kotlin.String
    fun isNullable(type:FormatTarget):kotlin.Boolean
    fun describe():kotlin.String
}
