package com.orange.quatevio.domain

/**
 * A translatable object
 */
interface Translatable {
  /**
   * The translated text
   */
  var translatedText: String?

  /**
   * True if this object is translated
   */
  var isTranslated: Boolean
}
