/*
 * Opens a resource by path from this class's loader. It falls back to the system class loader when
 * that loader is absent or finds nothing, and null means neither found it.
 */
package quatevio

import java.io.InputStream

internal class ResourceLoader {
    fun loadResource(path: String): InputStream? {
        val classLoader: ClassLoader? = ResourceLoader::class.java.classLoader
        var result: InputStream? = null
        if (classLoader != null) {
            result = classLoader.getResourceAsStream(path)
            if (result != null) {
                return result
            }
        }
        result = ClassLoader.getSystemResourceAsStream(path)
        return result
    }
}
