package quatevio

import com.squareup.moshi.Moshi

/**
 * Base of the Room type converters that store a value as JSON. The app's Moshi is built on first
 * use, once per converter.
 */
open class JsonConverter {
    val moshi: Moshi by lazy { MoshiFactory.createMoshi() }
}
