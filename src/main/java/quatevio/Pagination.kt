package quatevio

/**
 * A page of a list the API serves by offset: how many items a page holds and, when the server says,
 * how many there are in all.
 */
interface Pagination {
    val limit: Int
    val total: Int?
}
