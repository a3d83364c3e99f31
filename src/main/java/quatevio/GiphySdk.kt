/*
 * Global, one-time setup of the GIPHY SDK. configure must run before anything reads recents, since
 * that lateinit property is only assigned there. It also blocks the calling thread until the image
 * loader is ready, builds the request headers that GphCore and RandomIdHeaders both receive, and
 * creates the API client from the key. Finally it fills the dark palette and the light
 * ThemeColors, the default theme, from color resources.
 */
package quatevio

import android.app.Service
import timber.log.Timber
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.orange.quatevio.R
import kotlinx.coroutines.runBlocking

object GiphySdk {

    var enabled = true
    var initialized = false

    var listener: GiphySdkListener? = null
    lateinit var recents: RecentsRepository
    var theme: GphTheme = ThemeColors

    fun configure(context: Context, apiKey: String, isBetaApiKey: Boolean = false, listener: GiphySdkListener? = null) {
        this.listener = listener

        // runBlocking blocks this thread until initImageLoader returns, so calling configure on
        // the main thread stalls the UI for that time.
        runBlocking { initImageLoader(context) }

        val sdkVersion = GphCore.sdkVersion
        val sdkName = GphCore.sdkName
        // Unwraps one ContextThemeWrapper level. An Activity is one, so for an Activity the check
        // below sees its base context, which is not a Service, and gives "false"; a wrapped
        // Service gives "true".
        val baseContext = if (context is ContextThemeWrapper) context.baseContext else context
        val isExtension = (Service::class.java.isInstance(baseContext)).toString()
        GphCore.headers = hashMapOf(
            "X-GIPHY-SDK-VERSION" to sdkVersion,
            "X-GIPHY-SDK-NAME" to sdkName,
            "X-GIPHY-SDK-PLATFORM" to "Android",
            "X-GIPHY-UI-SDK-IS-EXTENSION" to isExtension,
            "Accept-Encoding" to "gzip,br"
        )
        // Reads the headers back from GphCore, so this line must follow the assignment above.
        RandomIdHeaders.headers = GphCore.headers
        // Preferences come from the application context under a fixed name with MODE_PRIVATE,
        // readable only by this app.
        RandomIdHeaders.prefs =
            context
                .applicationContext
                .getSharedPreferences("ACCOUNT_PREFS", Context.MODE_PRIVATE)

        RandomIdHeaders.config =
            RandomIdConfig(apiKey, true)
        GphCore.client = GiphyClient(apiKey, apiClient = ApiStore(apiKey, initialize = true, isBetaApiKey = isBetaApiKey))
        this.recents = RecentsRepository(context.applicationContext)

        // Dark-variant color resources go into ThemeColorPalette; the light variants go into
        // ThemeColors below.
        ThemeColorPalette.apply {
            lightGray = ContextCompat.getColor(context, R.color.gph_channel_color_dark)
            midGray = context.getColor(R.color.gph_handle_bar_dark)
            darkGray = context.getColor(R.color.gph_background_dark)

            secondaryGray = context.getColor(R.color.gph_text_color_dark)

            context.getColor(R.color.gph_active_text_color_dark)

            overlay = context.getColor(R.color.gph_image_color_dark)

            green = context.getColor(R.color.gph_active_image_color_dark)

            onPrimary = context.getColor(R.color.gph_search_bar_background_dark)
            onSurface = context.getColor(R.color.gph_blurred_search_bar_background_dark)
            black = context.getColor(R.color.gph_search_query_dark)
            darkSurface = context.getColor(R.color.gph_suggestion_back_dark)
            lightSurface = context.getColor(R.color.gph_more_by_you_back_dark)
            white = context.getColor(R.color.gph_back_button_dark)
            primary = context.getColor(R.color.gph_dialog_overlay_dark)
        }

        ThemeColors.apply {

            colorBrand = context.getColor(R.color.gph_channel_color_light)
            colorHint = context.getColor(R.color.gph_handle_bar_light)
            colorBackground = context.getColor(R.color.gph_background_light)

            colorText = context.getColor(R.color.gph_text_color_light)
            context.getColor(R.color.gph_active_text_color_light)

            colorTitle = context.getColor(R.color.gph_image_color_light)

            colorError = context.getColor(R.color.gph_active_image_color_light)

            colorPrimary = context.getColor(R.color.gph_search_bar_background_light)
            colorSurface = context.getColor(R.color.gph_blurred_search_bar_background_light)
            colorOnSurface = context.getColor(R.color.gph_search_query_light)
            colorOutline = context.getColor(R.color.gph_suggestion_back_light)
            colorAccent = context.getColor(R.color.gph_more_by_you_back_light)
            colorHighlight = context.getColor(R.color.gph_back_button_light)
            colorDivider = context.getColor(R.color.gph_dialog_overlay_light)
        }

        Timber.d("configure ${GphCore.sdkName}")
    }
}
