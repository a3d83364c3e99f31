/*
 * Creates a HardSkillDataSource on each get from the RemoteDataSourceHolder4 its provider returns.
 */
package quatevio

import javax.inject.Provider

class HardSkillDataSourceFactory(private val repository: Provider<RemoteDataSourceHolder4>) : bb8<HardSkillDataSource> {
    override fun get() = HardSkillDataSource(repository.get())
}
