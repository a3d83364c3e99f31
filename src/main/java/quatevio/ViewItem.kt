/*
 * One feed entry made of its view type, payload and list position.
 */
package quatevio

class ViewItem(val viewType: FeedViewType, val value: Any?, val position: Int)
