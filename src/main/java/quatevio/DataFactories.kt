/*
 * Builds the network layer above the API and service interfaces. Each get asks its providers for
 * their objects and passes them to one constructor, so every call makes a new object and any
 * sharing depends on the providers AppComponent passes in. Several types come in two steps, an
 * API-backed source first and a wrapper taking that source next, as video, password, gamification,
 * hard skill, business sector, moderation, translation, styles, match and school do. The wrapper's
 * factory must be given the first step's provider.
 */
package quatevio

import javax.inject.Provider

// The remote sources and repositories AppComponent builds on the API interfaces, one provider each,
// taking what AppComponent passes.

class VideoUseCaseFactory(private val api: Provider<VideoApi>) : bb8<VideoUseCase> {
    /**
     * The first of the two video steps; VideoRepositoryFactory below wraps the use case built
     * here.
     */
    override fun get() = VideoUseCase(api.get())
}

class VideoRepositoryFactory(private val useCase: Provider<VideoUseCase>) : bb8<VideoRepository> {
    override fun get() = VideoRepository(useCase.get())
}

/**
 * Despite its name, builds PictureRepository straight from the API. PictureUploaderFactory takes
 * it as the uploader's source, and the uploader in turn reaches FeedbackViewModel through
 * FeedbackViewModelFactory.
 */
class PictureRemoteSourceFactory(private val api: Provider<PictureApi>) : bb8<PictureRepository> {
    override fun get() = PictureRepository(api.get())
}

class PictureUploaderFactory(private val remoteSource: Provider<PictureRepository>) : bb8<PictureUploader> {
    override fun get() = PictureUploader(remoteSource.get())
}

/**
 * ApiClient takes the news service rather than an API interface, and no factory in this file wraps
 * it.
 */
class ApiClientFactory(private val service: Provider<NewsService>) : bb8<ApiClient> {
    override fun get() = ApiClient(service.get())
}

class UserRemoteDataSourceFactory(private val api: Provider<AuthApi>) : bb8<UserRemoteDataSource> {
    override fun get() = UserRemoteDataSource(api.get())
}

class FeedbackRepositoryFactory(private val api: Provider<FeedbackApi>) : bb8<FeedbackRepository> {
    override fun get() = FeedbackRepository(api.get())
}

/**
 * Wraps the feedback repository into RemoteDataSourceHolder3, the first argument
 * FeedbackViewModelFactory passes to FeedbackViewModel.
 */
class RemoteDataSourceHolder3Factory(private val repository: Provider<FeedbackRepository>) : bb8<RemoteDataSourceHolder3> {
    override fun get() = RemoteDataSourceHolder3(repository.get())
}

class QuestionnaireRepositoryAdapterFactory(private val service: Provider<QuestionnaireService>) : bb8<QuestionnaireRepositoryAdapter> {
    override fun get() = QuestionnaireRepositoryAdapter(service.get())
}

class PasswordRemoteDataSourceFactory(private val api: Provider<PasswordApi>) : bb8<PasswordRemoteDataSource> {
    override fun get() = PasswordRemoteDataSource(api.get())
}

class PasswordRepositoryFactory(private val remoteSource: Provider<PasswordRemoteDataSource>) : bb8<PasswordRepository> {
    override fun get() = PasswordRepository(remoteSource.get())
}

class ArchetypeInteractorFactory(
    private val archetypeService: Provider<ArchetypeService>,
    private val questionnaireService: Provider<QuestionnaireService>
) : bb8<ArchetypeInteractor> {
    /**
     * The one factory in this file with two inputs. The interactor needs both the archetype and
     * questionnaire services, and RemoteRepositoryFactory wraps it next. The questionnaire service
     * also feeds QuestionnaireRepositoryAdapterFactory.
     */
    override fun get() = ArchetypeInteractor(archetypeService.get(), questionnaireService.get())
}

class RemoteRepositoryFactory(private val interactor: Provider<ArchetypeInteractor>) : bb8<RemoteRepository> {
    override fun get() = RemoteRepository(interactor.get())
}

class GamificationRemoteSourceFactory(private val api: Provider<GamificationApi>) : bb8<GamificationRemoteDataSource> {
    override fun get() = GamificationRemoteDataSource(api.get())
}

class GamificationRepositoryFactory(private val remoteSource: Provider<GamificationRemoteDataSource>) : bb8<GamificationRepository> {
    override fun get() = GamificationRepository(remoteSource.get())
}

class HardSkillRemoteSourceFactory(private val api: Provider<HardSkillApi>) : bb8<HardSkillRemoteSource> {
    override fun get() = HardSkillRemoteSource(api.get())
}

class RemoteDataSourceHolder4Factory(private val remoteSource: Provider<HardSkillRemoteSource>) : bb8<RemoteDataSourceHolder4> {
    override fun get() = RemoteDataSourceHolder4(remoteSource.get())
}

class HobbyRemoteSourceFactory(private val api: Provider<HobbyApi>) : bb8<HobbyUseCase> {
    /**
     * Builds HobbyUseCase, not a remote source type. HobbyRepositoryFactory and
     * HobbyDataSourceFactory hand on whatever their use case provider gives, unchanged.
     */
    override fun get() = HobbyUseCase(api.get())
}

class BusinessSectorRemoteSourceFactory(private val api: Provider<BusinessSectorApi>) : bb8<BusinessSectorRemoteDataSource> {
    override fun get() = BusinessSectorRemoteDataSource(api.get())
}

class RemoteDataSourceHolder2Factory(private val remoteSource: Provider<BusinessSectorRemoteDataSource>) : bb8<RemoteDataSourceHolder2> {
    override fun get() = RemoteDataSourceHolder2(remoteSource.get())
}

class ApiRequest2Factory(private val api: Provider<ChatApi>) : bb8<ApiRequest2> {
    /**
     * No factory in this file wraps ApiRequest2; it is bound just as built from the chat API.
     */
    override fun get() = ApiRequest2(api.get())
}

class ModerationRemoteSourceFactory(private val api: Provider<ModerationApi>) : bb8<ModerationRemoteDataSource> {
    override fun get() = ModerationRemoteDataSource(api.get())
}

class ModerationRepositoryFactory(private val remoteSource: Provider<ModerationRemoteDataSource>) : bb8<ModerationRepository> {
    override fun get() = ModerationRepository(remoteSource.get())
}

class NotificationRemoteSourceFactory(private val api: Provider<NotificationApi>) : bb8<NotificationRepository> {
    /**
     * Builds NotificationRepository directly from the API. NotificationRepositoryFactory passes
     * its provider's result through without wrapping it.
     */
    override fun get() = NotificationRepository(api.get())
}

class AppSettingsUseCaseFactory(private val api: Provider<SettingsApi>) : bb8<AppSettingsUseCase> {
    /**
     * AppSettingsRepositoryFactory wraps the use case built here into AppSettingsRepository.
     */
    override fun get() = AppSettingsUseCase(api.get())
}

class TranslationUseCaseFactory(private val service: Provider<TranslationService>) : bb8<TranslationUseCase> {
    override fun get() = TranslationUseCase(service.get())
}

class TranslationRepositoryFactory(private val useCase: Provider<TranslationUseCase>) : bb8<RemoteDataRepository> {
    /**
     * Wraps the translation use case into RemoteDataRepository, the type this binding is known by.
     */
    override fun get() = RemoteDataRepository(useCase.get())
}

class CountFetcherFactory(private val service: Provider<StatusService>) : bb8<CountFetcher> {
    /**
     * CountRepositoryFactory returns this fetcher as is, so the count repository and the fetcher
     * are one object type.
     */
    override fun get() = CountFetcher(service.get())
}

class SpokenLanguageRemoteSourceFactory(private val api: Provider<SpokenLanguageApi>) : bb8<SpokenLanguageRepository> {
    /**
     * Like the notification factory, builds the repository type directly;
     * SpokenLanguageRepositoryFactory hands it on unchanged.
     */
    override fun get() = SpokenLanguageRepository(api.get())
}

class StylesRemoteSourceFactory(private val api: Provider<StylesApi>) : bb8<StylesRemoteSource> {
    override fun get() = StylesRemoteSource(api.get())
}

class RemoteDataHolderFactory(private val remoteSource: Provider<StylesRemoteSource>) : bb8<RemoteDataHolder> {
    override fun get() = RemoteDataHolder(remoteSource.get())
}

class MatchRemoteSourceFactory(private val api: Provider<MatchApi>) : bb8<MatchRemoteDataSource> {
    override fun get() = MatchRemoteDataSource(api.get())
}

class RemoteRepository2Factory(private val remoteSource: Provider<MatchRemoteDataSource>) : bb8<RemoteRepository2> {
    override fun get() = RemoteRepository2(remoteSource.get())
}

class SchoolRemoteSourceFactory(private val api: Provider<SchoolApi>) : bb8<SchoolRemoteSource> {
    override fun get() = SchoolRemoteSource(api.get())
}

class RemoteRepository3Factory(private val remoteSource: Provider<SchoolRemoteSource>) : bb8<RemoteRepository3> {
    override fun get() = RemoteRepository3(remoteSource.get())
}
