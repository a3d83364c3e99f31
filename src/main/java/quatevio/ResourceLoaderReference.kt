/*
 * Function reference to ResourceLoader.loadResource bound to one receiver. Invoking it loads the
 * named resource, and the name, owner and signature describe the target to Kotlin reflection.
 */
package quatevio

import java.io.InputStream
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ResourceLoaderReference(receiver: ResourceLoader) : FunctionReference(1, receiver), (String) -> InputStream? {
  override fun invoke(p1: String): InputStream? {
    return (receiver as ResourceLoader).loadResource(p1)
  }

  override fun getName(): String {
    return "loadResource"
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(ResourceLoader::class.java)
  }

  /**
   * JVM descriptor of a method that takes a String and returns an InputStream.
   */
  override fun getSignature(): String {
    return "loadResource(Ljava/lang/String;)Ljava/io/InputStream;"
  }
}
