/*
 * Builds a new map on each invoke. The map links each source class's JVM name to the JVM name
 * chosen from its header kind.
 */
package quatevio

import java.util.HashMap

class ClassMappingBuilder(val source: ClassSource) : () -> HashMap<JvmClassName, JvmClassName> {
  override fun invoke(): HashMap<JvmClassName, JvmClassName> {
    val mapping = HashMap<JvmClassName, JvmClassName>()
    for (entry in source.kotlinClasses().entries) {
      val mJClassName = JvmClassName.byInternalName(entry.key)
      // Any value that isn't a ReflectedKotlinClass throws ClassCastException here, which ends the
      // whole build.
      val kClass = entry.value as ReflectedKotlinClass
      val header = kClass.header
      // only header kinds with ordinal 2 and 5 are mapped, all others are skipped
      when (header.kind.ordinal) {
        2 -> {
          mapping[mJClassName] = mJClassName
        }
        5 -> {
          val mmJClassName = header.multifileClassName?.let { JvmClassName.byInternalName(it) }
          // Without a multifile class name, the class is left out of the map.
          if (null != mmJClassName) mapping[mJClassName] = mmJClassName
        }
      }
    }
    return mapping
  }
}
