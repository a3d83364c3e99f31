/*
 * Tags each Media in a ListMediaResponse through its userDictionary, then forwards the response
 * and the error to callback.h. Tagging happens only when both data and meta are present. "rk"
 * holds the response id and "etk" holds the event type ordinal, each only when non-null. "iek" and
 * "itk" hold "true" when the emoji or text flag is set. "pk" holds the item's absolute position.
 */
package quatevio

import com.giphy.sdk.analytics.models.enums.EventType
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.network.response.ListMediaResponse

class MediaResponseCallback(
    val eventType: EventType?,
    val isEmoji: Boolean,
    val isText: Boolean,
    val callback: sx1
) : fx1 {

    override fun a(o: Any?, e: Throwable?) {
        val cursor = o as ListMediaResponse?
        if (cursor?.data != null && cursor.meta != null) {
            var position = 0
            for (next in cursor.data!!) {
                val nextPosition = position + 1
                if (position < 0) ej6.p5()
                val media = next as Media
                val meta = cursor.meta!!
                val responseId = meta.responseId
                var userDictionary = media.userDictionary
                // A missing dictionary is replaced by a new HashMap and written back before each
                // put, so no put is skipped for lack of a map.
                if (userDictionary == null) userDictionary = HashMap()
                media.userDictionary = userDictionary
                if (responseId != null) media.userDictionary?.put("rk", responseId)
                val eventType = eventType
                var dictionary = media.userDictionary
                if (dictionary == null) dictionary = HashMap()
                media.userDictionary = dictionary
                if (eventType != null) media.userDictionary?.put("etk", eventType.ordinal.toString())
                if (isEmoji) {
                    val z = java.lang.Boolean.valueOf(true)
                    var dictionary2 = media.userDictionary
                    if (dictionary2 == null) dictionary2 = HashMap()
                    media.userDictionary = dictionary2
                    if (z != null) media.userDictionary?.put("iek", z.toString())
                }
                if (isText) {
                    val z2 = java.lang.Boolean.valueOf(true)
                    var dictionary3 = media.userDictionary
                    if (dictionary3 == null) dictionary3 = HashMap()
                    media.userDictionary = dictionary3
                    if (z2 != null) media.userDictionary?.put("itk", z2.toString())
                }
                // The position becomes absolute by adding the page offset, which is 0 without
                // pagination. For example, item 3 of a page at offset 25 gets pk "28".
                val number = Integer.valueOf(position + (cursor.pagination?.offset ?: 0))
                var dictionary4 = media.userDictionary
                if (dictionary4 == null) dictionary4 = HashMap()
                media.userDictionary = dictionary4
                if (number != null) {
                    val pkv = number.toInt()
                    media.userDictionary?.put("pk", pkv.toString())
                }
                position = nextPosition
            }
        }
        // This runs for every response, including ones with an error or missing data, after any
        // tagging.
        callback.h.a(cursor, e)
    }
}
