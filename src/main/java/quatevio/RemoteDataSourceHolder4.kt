/*
 * Holds the hard skill remote source passed in at construction.
 */
package quatevio

class RemoteDataSourceHolder4(remoteDataSource: HardSkillRemoteSource) {
    val remoteDataSource: HardSkillRemoteSource = remoteDataSource
}
