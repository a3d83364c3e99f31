/*
 * Holds one chat media item as a type and a string content, with a factory per media kind;
 * equality uses only type and content.
 */
package com.orange.quatevio.domain

import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMedia(val type: MediaType?, val content: String){

    /**
     * Declared in the body, not the constructor, so copy and the data-class hashCode and toString
     * leave it out.
     */
    var convertedContent: Any?=null


    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is ChatMedia) return false

        if (type != other.type) return false
        if (content != other.content) return false



        return true
    }
    companion object {

        fun createForGif(gifId: String) = ChatMedia(MediaType.GIF, gifId)
        fun createForShared(type: MediaType, data: String) = ChatMedia(type, data)

        fun createForImage(uri: Uri) = ChatMedia(MediaType.IMAGE, uri.toString())
    }
}
