/*
 * Holds a FeedbackRepository as a read-only property named remoteDataSource.
 */
package quatevio

class RemoteDataSourceHolder3(
    val remoteDataSource: FeedbackRepository
)
