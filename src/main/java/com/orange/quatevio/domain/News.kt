/*
 * Models a news post that Moshi builds from JSON, using the @Json names as server keys, and that
 * also passes between Android components through a hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel walk the constructor fields in the same order, so any added, removed or
 * reordered field must change in both. DIFF_CALLBACK lets list adapters match posts by uuid and
 * redraw them when a constructor field differs. Properties declared in the class body hold derived
 * or UI-only values that are neither parcelled nor part of equality.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.IgnoredOnParcel
import java.util.Date
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class News(
        val uuid: UUID,
        val system: NewsSystem? = null,
        val author: User? = null,
        var poll: Poll? = null,
        var text: String? = null,
        val pictures: List<Picture>? = null,
        val gifId: String? = null,
        val video: Video? = null,
        @Json(name = "upvoted") var isVoted: Boolean? = null,
        @Json(name = "publishedAt") val publishedAt: Date? = null,
        @Json(name = "updatedAt") val updatedAt: Date? = null,
        @Json(name = "upvoteCount") var voteCount: Int? = null,
        @Json(name = "commentCount") var commentCount: Int? = null,
        @Json(name = "favorite") var isFavorite: Boolean? = null,
        val categories: List<NewsCategory>? = null,
        val language: String? = null,
        @Json(name = "subscribed") var isSubscribe: Boolean? = null,
        @Json(name = "pinCollapsed") var pinCollapsed: Boolean? = null,
        @Json(name = "pinned") val isPinned: Boolean? = null,
        @Json(name = "lastUpvoterFirstname") val lastUpvoteName: String? = null,
        @Json(name = "translatedText") override var translatedText: String? = null
) : Parcelable, Shareable, Translatable {

    companion object {

        /**
         * Matches items by uuid and compares contents with data-class equals. That equality covers
         * only constructor properties, so a change to state, isTranslated or shareUrl alone does
         * not mark an item as changed.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<News> = object : DiffUtil.ItemCallback<News>() {
            override fun areItemsTheSame(oldItem: News, newItem: News): Boolean {
                return oldItem.uuid == newItem.uuid
            }

            override fun areContentsTheSame(oldItem: News, newItem: News): Boolean {
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<News> {
            // Reads fields in exactly the order writeToParcel wrote them, so a single mismatch
            // shifts every later read. Nested objects are read through their own creators, so
            // their write and read code must also match.
            override fun createFromParcel(source: Parcel): News {
                val uuid = source.readSerializable() as UUID
                val system = if (source.readInt() != 0) parcelableCreator<NewsSystem>().createFromParcel(source) else null
                val author = if (source.readInt() != 0) User.CREATOR.createFromParcel(source) else null
                val poll = if (source.readInt() != 0) parcelableCreator<Poll>().createFromParcel(source) else null
                val text = source.readString()
                // A list is stored as a flag, a size, then each item, so two pictures are read as
                // 1, 2, picture, picture. An empty list was written as 1, 0 and comes back empty
                // rather than null.
                val pictures = if (source.readInt() != 0) List(source.readInt()) { parcelableCreator<Picture>().createFromParcel(source) } else null
                val gifId = source.readString()
                val video = if (source.readInt() != 0) Video.CREATOR.createFromParcel(source) else null
                // A nullable boolean takes two ints, a flag and then the value, so false is stored
                // as 1, 0 and null as a lone 0.
                val isVoted = if (source.readInt() != 0) source.readInt() != 0 else null
                // Dates have no presence flag because Parcel serialization records a null on its
                // own.
                val publishedAt = source.readSerializable() as Date?
                val updatedAt = source.readSerializable() as Date?
                val voteCount = if (source.readInt() != 0) source.readInt() else null
                val commentCount = if (source.readInt() != 0) source.readInt() else null
                val isFavorite = if (source.readInt() != 0) source.readInt() != 0 else null
                val categories = if (source.readInt() != 0) List(source.readInt()) { parcelableCreator<NewsCategory>().createFromParcel(source) } else null
                val language = source.readString()
                val isSubscribe = if (source.readInt() != 0) source.readInt() != 0 else null
                val pinCollapsed = if (source.readInt() != 0) source.readInt() != 0 else null
                val isPinned = if (source.readInt() != 0) source.readInt() != 0 else null
                val lastUpvoteName = source.readString()
                val translatedText = source.readString()
                return News(uuid, system, author, poll, text, pictures, gifId, video, isVoted, publishedAt, updatedAt, voteCount, commentCount, isFavorite, categories, language, isSubscribe, pinCollapsed, isPinned, lastUpvoteName, translatedText)
            }

            override fun newArray(size: Int): Array<News?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Evaluated once at construction, so it reflects the translatedText that was passed in. A
     * later assignment to translatedText does not update it, but copy() recomputes it because copy
     * runs the constructor.
     */
    @IgnoredOnParcel
    @Transient
    override var isTranslated: Boolean = translatedText != null

    /**
     * Built from uuid whenever an instance is created, so copy() and createFromParcel produce a
     * fresh value and drop any reassigned URL.
     */
    @IgnoredOnParcel
    @Transient
    var shareUrl = "https://app.example/news/$uuid"

    /**
     * Neither parcel method touches this, so a post read from a Parcel starts with a new default
     * State.
     */
    @IgnoredOnParcel
    @Transient
    var state: State = State()

    /**
     * Returns only one kind of media. A video replaces any pictures, and a GIF is used only when
     * there is no video and no picture. For example, three pictures plus a video give a single
     * Video entry, while an empty picture list with a gifId gives one Gif.
     */
    val quatevioMedias: List<QuatevioMedia>
        get() {
            var output = pictures?.map<Picture, QuatevioMedia> { QuatevioMedia.Image.Uploaded(it) } ?: emptyList()

            if (video != null) {
                // A missing video URL becomes an empty string because QuatevioMedia.Video is given a
                // non-null URL.
                output = listOf(QuatevioMedia.Video(video.url ?: "", video.thumbnail))
            } else if (output.isEmpty()) {
                output = gifId?.let { listOf(QuatevioMedia.Gif(it)) } ?: emptyList()
            }
            return output
        }

    // Shared copy keeps the media and dates but drops the poll and the interaction data
    override fun convertToSharedData(): News {
        // The arguments are evaluated against the current object, so the poll question can still
        // be read here even though the copy's poll is null. A post with no text but with a poll
        // therefore keeps the question as its text. Fields that are not listed, such as uuid,
        // author, system, gifId and translatedText, are kept.
        return copy(
                poll = null,
                text = this.text ?: this.poll?.question,
                isVoted = null,
                voteCount = null,
                commentCount = null,
                isFavorite = null,
                categories = null,
                language = null,
                isSubscribe = null,
                pinCollapsed = null,
                isPinned = null,
                lastUpvoteName = null
        )
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(uuid)

        system?.let { dest.writeInt(1); it.writeToParcel(dest, 0) } ?: dest.writeInt(0)
        author?.let { dest.writeInt(1); it.writeToParcel(dest, 0) } ?: dest.writeInt(0)
        poll?.let { dest.writeInt(1); it.writeToParcel(dest, 0) } ?: dest.writeInt(0)

        dest.writeString(text)

        // Uses the same flag, size and items layout that createFromParcel expects for pictures and
        // categories.
        pictures?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { picture -> picture.writeToParcel(dest, 0) }
        } ?: dest.writeInt(0)

        dest.writeString(gifId)

        video?.let { dest.writeInt(1); it.writeToParcel(dest, 0) } ?: dest.writeInt(0)

        // isVoted is a mutable property, so the compiler does not smart-cast it after the null
        // check and !! is needed. isPinned further down is a val and does not need it.
        if (isVoted != null) {
            dest.writeInt(1)
            dest.writeInt(if (isVoted!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        dest.writeSerializable(publishedAt)
        dest.writeSerializable(updatedAt)

        voteCount?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        commentCount?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)

        if (isFavorite != null) {
            dest.writeInt(1)
            dest.writeInt(if (isFavorite!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        categories?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { category -> category.writeToParcel(dest, 0) }
        } ?: dest.writeInt(0)

        dest.writeString(language)

        if (isSubscribe != null) {
            dest.writeInt(1)
            dest.writeInt(if (isSubscribe!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (pinCollapsed != null) {
            dest.writeInt(1)
            dest.writeInt(if (pinCollapsed!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (isPinned != null) {
            dest.writeInt(1)
            dest.writeInt(if (isPinned) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        // lastUpvoteName and translatedText are written last and read last. A new field appended
        // here must also be read at the end of createFromParcel.
        dest.writeString(lastUpvoteName)

        dest.writeString(translatedText)
    }

    /**
     * A mutable holder of per-item flags. Every flag starts false except isFirstDisplay, which
     * starts true. Because State is declared in the News body, changing a flag never affects News
     * equality.
     */
    @JsonClass(generateAdapter = true)
    data class State(var isLoadingVote: Boolean = false,
                     var isLoadingFavorite: Boolean = false,
                     var isLoadingMenu: Boolean = false,
                     var isLoadingPoll: Boolean = false,
                     var isFirstDisplay: Boolean = true,
                     var isLoadingTranslation: Boolean = false)
}
