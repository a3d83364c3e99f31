package quatevio

/** The app's settings as the server sets them. */
class AppSettingsRepository(private val useCase: AppSettingsUseCase) {

    /** True when the server moderates news by itself, so they need no warning before publishing. */
    suspend fun isAutoModeration(): Boolean {
        val settings = useCase.safeApiCall({ fetchSettings() }, "Unable to GET /settings")
        return settings is SuccessResult && settings.data.any { it.name == "moderation" && it.activated }
    }
}
