// Replaces GIPHY's SDK (com.giphy.sdk, not served): a GIF the picker hands to the app, with the id the app stores.
package com.giphy.sdk.core.models

import com.giphy.sdk.ui.GPHContentType

class Media(val id: String, val title: String, val type: GPHContentType, val url: String)
