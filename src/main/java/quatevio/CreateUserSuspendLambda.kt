/*
 * Forwards the username to the data source's postUser and returns its result.
 */
package quatevio

suspend fun UserRemoteDataSource.createUser(username: String) = this.postUser(username)
