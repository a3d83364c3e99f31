package quatevio

import com.orange.quatevio.domain.AppSettings

class AppSettingsUseCase(private val service: SettingsApi) : UseCase() {
  /**
   * The raw response passes through handleResponse, so callers get the DefaultsBase wrapper.
   */
  suspend fun fetchSettings(): DefaultsBase<List<AppSettings>> {
    return handleResponse(service.getSettings())
  }
}
