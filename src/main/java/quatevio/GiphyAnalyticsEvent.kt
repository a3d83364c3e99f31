/*
 * A mutable holder for the fields of a Giphy analytics event. It is built empty and filled in
 * field by field. Every field starts as null except position and timestamp, which start at zero.
 */
package quatevio

import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.analytics.models.enums.EventType

class GiphyAnalyticsEvent(){

    var appId : String? = null

    var userId : String? = null

    var gifId : String? = null

    var mediaType : String? = null

    var query : String? = null

    var targetId : String? = null

    var eventType : EventType? = null

    var actionType : ActionType? = null

    /**
     * Zero when unset, so an unset position reads the same as the first position.
     */
    var position : Int = 0

    var source : String? = null

    var value : String? = null

    var sessionId : String? = null

    var entityId : String? = null

    /**
     * Zero until it is set. No clock value is filled in automatically.
     */
    var timestamp : Long = 0L

}
