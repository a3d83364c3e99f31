// Replaces GIPHY's SDK (com.giphy.sdk, not served): the kinds of media the picker offers.
package com.giphy.sdk.ui

enum class GPHContentType { gif, sticker, text, emoji }
