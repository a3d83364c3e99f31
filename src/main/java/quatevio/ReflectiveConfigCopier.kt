/*
 * Produces a frozen copy of config's options. For each non-static field declared on CopyHolder
 * that holds a ConfigValue in the current options, it reads the value through a property reference
 * named after the field. It then stores a fresh ConfigValue bound to the new holder. ChangeOptions
 * runs on the copy before freeze, and the result is wrapped in a new ConfigHolder.
 */
package quatevio

import java.lang.reflect.Modifier

import kotlin.jvm.internal.PropertyReference1Impl

class ReflectiveConfigCopier(val config: ConfigHolder) : () -> ConfigHolder {
    override fun invoke(): ConfigHolder {
        val options = config.options
        // Copy ConfigValue fields from the current options into a new holder bound to the copy.
        val holder = CopyHolder()
        for (field in CopyHolder::class.java.declaredFields) {
            if (field.modifiers and Modifier.STATIC != 0) continue
            field.isAccessible = true
            // Fields whose value is null or not a ConfigValue keep whatever the new CopyHolder set
            // them to.
            val oldValue = field.get(options) as? ConfigValue<*> ?: continue
            assert(!field.name.startsWith("is")) { "Fields named is* are not supported here yet" }
            val value = oldValue.getValue(
                options,
                PropertyReference1Impl(CopyHolder::class, field.name, "get${field.name.capitalize()}")
            )
            field.set(holder, ConfigValue(value, value, holder))
        }
        ChangeOptions.invoke(holder)
        holder.freeze()
        return ConfigHolder(holder)
    }
}
