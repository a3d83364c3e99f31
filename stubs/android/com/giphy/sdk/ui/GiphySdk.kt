// Replaces GIPHY's SDK (com.giphy.sdk, not served): its set-up call, and a small local set of GIFs standing for
// GIPHY's catalogue (no network here). Each GIF is a 16x16 two-frame image carried as a data URL.
package com.giphy.sdk.ui

import android.content.Context
import com.giphy.sdk.core.models.Media

object GiphySdk {

    @JvmField
    var enabled = true

    var apiKey: String? = null
        private set

    val media = listOf(
        Media("local-blink", "Blink", GPHContentType.gif, "data:image/gif;base64,R0lGODlhEAAQAPEAAP/////IAAAAAP9QUCH/C05FVFNDQVBFMi4wAwEAAAAh+QQAHgAAACwAAAAAEAAQAAACIISPqcsX38ybcNGrrk4au+4BYDhSSBlwZQYyXSRWcFMAACH5BAAeAAAALAAAAAAQABAAAAIghI+pyzffzJtw0auuThq77gFgOFJIOXBlBjJdJFZwUwAAOw=="),
        Media("local-stripes", "Stripes", GPHContentType.gif, "data:image/gif;base64,R0lGODlhEAAQAPEAAP///wB4/wAAAADIeCH/C05FVFNDQVBFMi4wAwEAAAAh+QQAHgAAACwAAAAAEAAQAAACJowDCYd6up4zkFU6cZKbR21lzTeS4gV6YVeuH9pqZgbXbJzKq7sWACH5BAAeAAAALAAAAAAQABAAAAImhBEZh3q6njOQVTpxkptHbWXNN5LiBXphV64f2mpmBtdsnMqruxYAOw=="),
        Media("local-wave", "Wave", GPHContentType.sticker, "data:image/gif;base64,R0lGODlhEAAQAPEAAP///3gAyAAAAP+WACH/C05FVFNDQVBFMi4wAwEAAAAh+QQAHgAAACwAAAAAEAAQAAACFISPqcvtD6OclIWLs968+w+G4sgVACH5BAAeAAAALAAAAAAQABAAAAIUnI+py+0Po5wM2Iuz3rz7D4biyBUAOw=="),
        Media("local-dots", "Dots", GPHContentType.emoji, "data:image/gif;base64,R0lGODlhEAAQAPEAAP////8AeAAAAAAAACH/C05FVFNDQVBFMi4wAwEAAAAh+QQAHgAAACwAAAAAEAAQAAACGISPaXG8raKctDpwc928Y/iE3kh+olZ6BQAh+QQAHgAAACwAAAAAEAAQAAACGYSPqcutcaCRgLqL84x86w8m1NiFpkZ6VQEAOw==")
    )

    fun configure(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    fun mediaById(id: String): Media? = media.firstOrNull { it.id == id }
}
