/*
 * Paging contract: every page exposes a limit, while total may be null.
 */
package quatevio

interface PageInfo {
    val limit : Int
    val total : Int?
}
