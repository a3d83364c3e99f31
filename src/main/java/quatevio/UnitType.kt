/*
 * Single shared primitive type named Unit, tied to PrimitiveTypes.UNIT.
 */
package quatevio

object UnitType :PrimitiveType("Unit",PrimitiveTypes.UNIT){}
