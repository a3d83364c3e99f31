package quatevio

/**
 * Holds the hobby calls for [HobbyDataSource], as RemoteRepository3 does for the schools.
 */
class HobbyRepository(val remoteDataSource: HobbyUseCase)
