package quatevio

object ConstantValueFactory {

    /**
     * Creates a [ConstantValue] for the given [value].
     * If the given argument is not a primitive, a [String], a primitive array or `null`,
     * `null` will be returned.
     *
     * @param value to be converted to a [ConstantValue] instance
     *
     * @return appropriated [ConstantValue] subtype instance or `null` if there is no valid mapping.
     */
    fun createConstantValue(value: Any?): ConstantValue<*>? {
        // Each primitive array becomes a list that is mapped element by element through this same
        // function.
        return when (value) {
            is Byte    -> ByteConstantValue(value)
            is Short   -> ShortConstantValue(value)
            is Int     -> IntConstantValue(value)
            is Long    -> LongConstantValue(value)
            is Char    -> CharConstantValue(value)
            is Float   -> FloatConstantValue(value)
            is Double  -> DoubleConstantValue(value)
            is Boolean -> BooleanTypeConstant(value)
            is String  -> StringValue(value)
            is ByteArray  -> createArrayValue(value.toList(), PrimitiveType.BYTE)
            is ShortArray -> createArrayValue(value.toList(), PrimitiveType.SHORT)
            is IntArray   -> createArrayValue(value.toList(), PrimitiveType.INT)
            is LongArray  -> createArrayValue(value.toList(), PrimitiveType.LONG)
            is CharArray  -> createArrayValue(value.toList(), PrimitiveType.CHAR)
            is FloatArray  -> createArrayValue(value.toList(), PrimitiveType.FLOAT)
            is DoubleArray -> createArrayValue(value.toList(), PrimitiveType.DOUBLE)
            is BooleanArray -> createArrayValue(value.toList(), PrimitiveType.BOOLEAN)
            // A null value maps to NullableNothingType; only unsupported types return null.
            null -> NullableNothingType()
            else -> null
        }
    }

    /**
     * Elements with no mapping are dropped by mapNotNull, so the array can be shorter than the
     * input. Null elements are kept, as NullableNothingType.
     */
    fun createArrayValue(value: List<Any?>, elementType: PrimitiveType): ArrayConstantValue {
        return ArrayConstantValue(
                        value.toList().mapNotNull {
                            createConstantValue(it)
                        },
                        ArrayValueType(elementType)
                )
    }
}
