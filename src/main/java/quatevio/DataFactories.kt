package quatevio

import javax.inject.Provider

// The remote sources and repositories AppComponent builds on the API interfaces, one provider each,
// taking what AppComponent passes.

class VideoUseCaseFactory(private val api: Provider<VideoApi>) : Provider<VideoUseCase> {
    override fun get() = VideoUseCase(api.get())
}

class VideoRepositoryFactory(private val useCase: Provider<VideoUseCase>) : Provider<VideoRepository> {
    override fun get() = VideoRepository(useCase.get())
}

class PictureRemoteSourceFactory(private val api: Provider<PictureApi>) : Provider<PictureRepository> {
    override fun get() = PictureRepository(api.get())
}

class PictureUploaderFactory(private val remoteSource: Provider<PictureRepository>) : Provider<PictureUploader> {
    override fun get() = PictureUploader(remoteSource.get())
}

class ApiClientFactory(private val service: Provider<NewsService>) : Provider<ApiClient> {
    override fun get() = ApiClient(service.get())
}

class UserRemoteDataSourceFactory(private val api: Provider<AuthApi>) : Provider<UserRemoteDataSource> {
    override fun get() = UserRemoteDataSource(api.get())
}

class FeedbackRepositoryFactory(private val api: Provider<FeedbackApi>) : Provider<FeedbackRepository> {
    override fun get() = FeedbackRepository(api.get())
}

class RemoteDataSourceHolder3Factory(private val repository: Provider<FeedbackRepository>) : Provider<RemoteDataSourceHolder3> {
    override fun get() = RemoteDataSourceHolder3(repository.get())
}

class QuestionnaireRepositoryAdapterFactory(private val service: Provider<QuestionnaireService>) : Provider<QuestionnaireRepositoryAdapter> {
    override fun get() = QuestionnaireRepositoryAdapter(service.get())
}

class PasswordRemoteDataSourceFactory(private val api: Provider<PasswordApi>) : Provider<PasswordRemoteDataSource> {
    override fun get() = PasswordRemoteDataSource(api.get())
}

class PasswordRepositoryFactory(private val remoteSource: Provider<PasswordRemoteDataSource>) : Provider<PasswordRepository> {
    override fun get() = PasswordRepository(remoteSource.get())
}

class ArchetypeInteractorFactory(
    private val archetypeService: Provider<ArchetypeService>,
    private val questionnaireService: Provider<QuestionnaireService>
) : Provider<ArchetypeInteractor> {
    override fun get() = ArchetypeInteractor(archetypeService.get(), questionnaireService.get())
}

class RemoteRepositoryFactory(private val interactor: Provider<ArchetypeInteractor>) : Provider<RemoteRepository> {
    override fun get() = RemoteRepository(interactor.get())
}

class GamificationRemoteSourceFactory(private val api: Provider<GamificationApi>) : Provider<GamificationRemoteDataSource> {
    override fun get() = GamificationRemoteDataSource(api.get())
}

class GamificationRepositoryFactory(private val remoteSource: Provider<GamificationRemoteDataSource>) : Provider<GamificationRepository> {
    override fun get() = GamificationRepository(remoteSource.get())
}

class HardSkillRemoteSourceFactory(private val api: Provider<HardSkillApi>) : Provider<HardSkillRemoteSource> {
    override fun get() = HardSkillRemoteSource(api.get())
}

class RemoteDataSourceHolder4Factory(private val remoteSource: Provider<HardSkillRemoteSource>) : Provider<RemoteDataSourceHolder4> {
    override fun get() = RemoteDataSourceHolder4(remoteSource.get())
}

class HobbyRemoteSourceFactory(private val api: Provider<HobbyApi>) : Provider<HobbyUseCase> {
    override fun get() = HobbyUseCase(api.get())
}

class BusinessSectorRemoteSourceFactory(private val api: Provider<BusinessSectorApi>) : Provider<BusinessSectorRemoteDataSource> {
    override fun get() = BusinessSectorRemoteDataSource(api.get())
}

class RemoteDataSourceHolder2Factory(private val remoteSource: Provider<BusinessSectorRemoteDataSource>) : Provider<RemoteDataSourceHolder2> {
    override fun get() = RemoteDataSourceHolder2(remoteSource.get())
}

class ApiRequest2Factory(private val api: Provider<ChatApi>) : Provider<ApiRequest2> {
    override fun get() = ApiRequest2(api.get())
}

class ModerationRemoteSourceFactory(private val api: Provider<ModerationApi>) : Provider<ModerationRemoteDataSource> {
    override fun get() = ModerationRemoteDataSource(api.get())
}

class ModerationRepositoryFactory(private val remoteSource: Provider<ModerationRemoteDataSource>) : Provider<ModerationRepository> {
    override fun get() = ModerationRepository(remoteSource.get())
}

class NotificationRemoteSourceFactory(private val api: Provider<NotificationApi>) : Provider<NotificationRepository> {
    override fun get() = NotificationRepository(api.get())
}

class AppSettingsUseCaseFactory(private val api: Provider<SettingsApi>) : Provider<AppSettingsUseCase> {
    override fun get() = AppSettingsUseCase(api.get())
}

class TranslationUseCaseFactory(private val service: Provider<TranslationService>) : Provider<TranslationUseCase> {
    override fun get() = TranslationUseCase(service.get())
}

class TranslationRepositoryFactory(private val useCase: Provider<TranslationUseCase>) : Provider<RemoteDataRepository> {
    override fun get() = RemoteDataRepository(useCase.get())
}

class CountFetcherFactory(private val service: Provider<StatusService>) : Provider<CountFetcher> {
    override fun get() = CountFetcher(service.get())
}

class SpokenLanguageRemoteSourceFactory(private val api: Provider<SpokenLanguageApi>) : Provider<SpokenLanguageRepository> {
    override fun get() = SpokenLanguageRepository(api.get())
}

class StylesRemoteSourceFactory(private val api: Provider<StylesApi>) : Provider<StylesRemoteSource> {
    override fun get() = StylesRemoteSource(api.get())
}

class RemoteDataHolderFactory(private val remoteSource: Provider<StylesRemoteSource>) : Provider<RemoteDataHolder> {
    override fun get() = RemoteDataHolder(remoteSource.get())
}

class MatchRemoteSourceFactory(private val api: Provider<MatchApi>) : Provider<MatchRemoteDataSource> {
    override fun get() = MatchRemoteDataSource(api.get())
}

class RemoteRepository2Factory(private val remoteSource: Provider<MatchRemoteDataSource>) : Provider<RemoteRepository2> {
    override fun get() = RemoteRepository2(remoteSource.get())
}

class SchoolRemoteSourceFactory(private val api: Provider<SchoolApi>) : Provider<SchoolRemoteSource> {
    override fun get() = SchoolRemoteSource(api.get())
}

class RemoteRepository3Factory(private val remoteSource: Provider<SchoolRemoteSource>) : Provider<RemoteRepository3> {
    override fun get() = RemoteRepository3(remoteSource.get())
}
