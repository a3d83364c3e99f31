/*
 * News post payload whose constructor properties are sent as JSON and parcelled. The transient
 * body properties stay local, because Moshi ignores transient fields and Parcelize writes only
 * constructor properties. Every constructor property defaults to null.
 */
package com.orange.quatevio.data.remote.model

import android.net.Uri
import android.os.Parcelable
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Poll
import com.orange.quatevio.domain.Video
import java.util.UUID
import kotlinx.android.parcel.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class PostNews(
        var text: String? = null,
        var pictures: List<Picture>? = null,
        var gifId: String? = null,
        var categories: MutableSet<NewsCategory>? = null,
        var poll: Poll? = null,
        var video: Video? = null) : Parcelable {
    @Transient
    lateinit var newsUUID: UUID

    /**
     * Lets callers check newsUUID before reading it, because reading an unset lateinit throws.
     */
    fun hasUUID(): Boolean = ::newsUUID.isInitialized

    @Transient
    var imageUri: Uri? = null

    @Transient
    var rawText: String = ""
}
