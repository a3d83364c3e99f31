/*
 * Creates each Retrofit API interface on demand. Every subclass fixes ApiFactory to one interface
 * class. get reads the Retrofit instance from its provider at call time, not when the factory is
 * built, and asks it to create that interface.
 */
package quatevio

import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Makes one API interface from the Retrofit instance.
 */
open class ApiFactory<T>(private val serviceLocator: Provider<Retrofit>, private val type: Class<T>) : bb8<T> {
    /**
     * Each call reads the provider and runs create again, so each call returns a new proxy.
     * Callers that need one shared instance must keep it themselves.
     */
    override fun get(): T = serviceLocator.get().create(type)
}

/**
 * Each subclass below only chooses the interface. A new API needs one more such line with its
 * Class object.
 */
class TokenApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<TokenApi>(serviceLocator, TokenApi::class.java)
class AuthApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<AuthApi>(serviceLocator, AuthApi::class.java)
class PasswordApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<PasswordApi>(serviceLocator, PasswordApi::class.java)
class NewsServiceFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<NewsService>(serviceLocator, NewsService::class.java)
class PictureApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<PictureApi>(serviceLocator, PictureApi::class.java)
class VideoApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<VideoApi>(serviceLocator, VideoApi::class.java)
class FeedbackApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<FeedbackApi>(serviceLocator, FeedbackApi::class.java)
/**
 * The interface built here is QuestionnaireService.
 */
class QuestionnaireApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<QuestionnaireService>(serviceLocator, QuestionnaireService::class.java)
class ArchetypeServiceFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<ArchetypeService>(serviceLocator, ArchetypeService::class.java)
class GamificationApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<GamificationApi>(serviceLocator, GamificationApi::class.java)
class HardSkillApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<HardSkillApi>(serviceLocator, HardSkillApi::class.java)
class HobbyApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<HobbyApi>(serviceLocator, HobbyApi::class.java)
class BusinessSectorApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<BusinessSectorApi>(serviceLocator, BusinessSectorApi::class.java)
class ChatApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<ChatApi>(serviceLocator, ChatApi::class.java)
class StylesApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<StylesApi>(serviceLocator, StylesApi::class.java)
class MatchApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<MatchApi>(serviceLocator, MatchApi::class.java)
class ModerationApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<ModerationApi>(serviceLocator, ModerationApi::class.java)
class NotificationApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<NotificationApi>(serviceLocator, NotificationApi::class.java)
/**
 * The interface built here is SettingsApi.
 */
class AppSettingsApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<SettingsApi>(serviceLocator, SettingsApi::class.java)
class TranslationServiceFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<TranslationService>(serviceLocator, TranslationService::class.java)
/**
 * The interface built here is StatusService.
 */
class CountApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<StatusService>(serviceLocator, StatusService::class.java)
class SpokenLanguageApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<SpokenLanguageApi>(serviceLocator, SpokenLanguageApi::class.java)
class SchoolApiFactory(serviceLocator: Provider<Retrofit>) : ApiFactory<SchoolApi>(serviceLocator, SchoolApi::class.java)
