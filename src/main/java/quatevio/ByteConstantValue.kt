/*
 * Wraps a Byte constant, reporting the module's built-in byte type as its type and rendering it as
 * the value followed by ".toByte()".
 */
package quatevio

class ByteConstantValue(value: Byte) : ConstantValue<Byte>(value) {
    override fun getType(module: ModuleDescriptor): SimpleTypeBase {
        return module.builtIns.byteType
    }

    override fun toString(): String = "$value.toByte()"
}
