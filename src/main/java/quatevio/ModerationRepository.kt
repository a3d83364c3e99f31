/*
 * Only holds the moderation remote data source; it declares no methods of its own.
 */
package quatevio

class ModerationRepository(val remoteDataSource: ModerationRemoteDataSource)
