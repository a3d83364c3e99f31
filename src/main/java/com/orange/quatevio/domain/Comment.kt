/*
 * Models one comment that Moshi reads from JSON, that is written to and rebuilt from a Parcel by
 * hand, and that DIFF_CALLBACK compares for RecyclerView list diffing. Constructor properties hold
 * the server data plus UI fields such as step and currentOffset. The @Transient translation and
 * loading-state properties are not part of the data-class equality. writeToParcel also leaves them
 * out, so they return to their defaults after a parcel round trip. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil
import java.util.Date
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Comment(
    val uuid: UUID,
    val author: User? = null,
    var commentCount: Int? = null,
    @Json(name = "publishedAt")
    val publishedAt: Date? = null,
    var text: String?,
    @Json(name = "updatedAt")
    var updatedAt: Date? = null,
    var parentUUID: UUID? = null,
    var step: Step = Step.HIDE,
    var currentOffset: Int? = null,
    val language: String? = null,
    var picture: Picture? = null,
    var gifId: String? = null,
    @Json(name = "upvoted")
    var isVoted: Boolean? = null,
    @Json(name = "upvoteCount")
    var voteCount: Int? = null
) : Parcelable, Translatable {

    @Transient
    override var isTranslated: Boolean = false

    @Transient
    override var translatedText: String? = null

    @Transient
    var state: State = State()

    /**
     * Yields at most one element. With both picture and gifId set, it yields only the uploaded
     * image.
     */
    val quatevioMedias: List<QuatevioMedia>
        get() {
            val initialImage = picture?.let { QuatevioMedia.Image.Uploaded(it) }
            // Copying the mutable property into a local lets the when branch smart-cast it to
            // non-null.
            val gifId = gifId

            // An uploaded picture takes precedence over a GIF
            return when {
                initialImage != null -> listOf(initialImage)
                gifId != null -> listOf(QuatevioMedia.Gif(gifId))
                else -> emptyList()
            }
        }

    /**
     * Puts step and currentOffset back to their constructor defaults.
     */
    fun resetChild() {
        step = Step.HIDE
        currentOffset = null
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeSerializable(uuid)
        // Each nullable value that a Parcel cannot write as null is preceded by a presence flag: 1
        // followed by the value, or a single 0.
        if (author != null) {
            writeInt(1)
            author.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        val commentCount = commentCount
        if (commentCount != null) {
            writeInt(1)
            writeInt(commentCount)
        } else {
            writeInt(0)
        }
        writeSerializable(publishedAt)
        writeString(text)
        writeSerializable(updatedAt)
        writeSerializable(parentUUID)
        // The enum is stored by name and restored with Step.valueOf, so the name read back must
        // match an existing constant.
        writeString(step.name)
        val currentOffset = currentOffset
        if (currentOffset != null) {
            writeInt(1)
            writeInt(currentOffset)
        } else {
            writeInt(0)
        }
        writeString(language)
        val picture = picture
        if (picture != null) {
            writeInt(1)
            picture.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        writeString(gifId)
        val isVoted = isVoted
        if (isVoted != null) {
            writeInt(1)
            // The Boolean becomes an int after its flag. false writes 1 then 0, true writes 1 then
            // 1, and null writes only 0.
            writeInt(if (isVoted) 1 else 0)
        } else {
            writeInt(0)
        }
        val voteCount = voteCount
        if (voteCount != null) {
            writeInt(1)
            writeInt(voteCount)
        } else {
            writeInt(0)
        }
    }

    enum class Step {
        LOAD,
        MORE,
        HIDE
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Comment> = Creator()
        @JvmField val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Comment>() {
            // Row identity rests on uuid alone, so an edited comment is treated as the same item.
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean =
                oldItem.uuid == newItem.uuid

            // Data-class equality covers only constructor properties, so changes to state,
            // isTranslated or translatedText are not treated as content changes.
            override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean = oldItem == newItem
        }
    }

    @JsonClass(generateAdapter = true)
    data class State(
        var isLoadingVote: Boolean = false,
        var isLoadingTranslation: Boolean = false
    )

    class Creator : Parcelable.Creator<Comment> {

        override fun createFromParcel(parcel: Parcel): Comment = parcel.run {
            // Arguments are read in exactly the order writeToParcel wrote them. Each readInt() !=
            // 0 consumes a presence flag before its optional value.
            Comment(
                readSerializable() as UUID,
                if (readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
                if (readInt() != 0) readInt() else null,
                readSerializable() as Date?,
                readString(),
                readSerializable() as Date?,
                readSerializable() as UUID?,
                Step.valueOf(readString()!!),
                if (readInt() != 0) readInt() else null,
                readString(),
                if (readInt() != 0) parcelableCreator<Picture>().createFromParcel(parcel) else null,
                readString(),
                if (readInt() != 0) readInt() != 0 else null,
                if (readInt() != 0) readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)
    }
}
