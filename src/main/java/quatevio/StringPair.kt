/*
 * A mutable pair of optional strings that can be written through Java serialization.
 */
package quatevio

import java.io.Serializable

class StringPair : Serializable {
    var primary: String? = null
    var secondary: String? = null
}
