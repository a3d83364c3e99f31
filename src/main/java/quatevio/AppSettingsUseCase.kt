package quatevio

import com.orange.quatevio.domain.AppSettings

class AppSettingsUseCase(private val service: SettingsApi) : UseCase() {
  /**
   * The raw response passes through toResult, so callers get the DefaultsBase wrapper.
   */
  suspend fun fetchSettings(): DefaultsBase<List<AppSettings>> {
    return toResult(service.getSettings())
  }
}
