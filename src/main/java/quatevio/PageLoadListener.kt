package quatevio

import java.util.Locale

interface PageLoadListener {
    fun onPageLoaded()
}

/** The device's language as a BCP 47 tag ("fr-FR"), as the web pages take it. */
fun getCurrentLocaleTag(): String = Locale.getDefault().toLanguageTag()
