/*
 * Lists the two feed layouts, waterfall and carousel, as enum constants.
 */
package quatevio

enum class FeedLayout(){
    waterfall(),
    carousel()
}
