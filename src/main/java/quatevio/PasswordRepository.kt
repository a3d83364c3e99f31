package quatevio

/**
 * Holds only the remote data source and declares no members of its own.
 */
class PasswordRepository (
    private val passwordRemoteDataSource:PasswordRemoteDataSource
)
