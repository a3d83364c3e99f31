/*
 * Models a user profile that Moshi maps from JSON and that Android can pass between components as
 * a Parcelable. writeToParcel flattens every constructor property into the parcel in a fixed
 * order, and Creator.createFromParcel reads them back in exactly that order. The two methods must
 * change together, because adding, removing or reordering a property in one shifts every later
 * read in the other. Nullable values are preceded by an int presence flag, and lists add a size
 * and a flag for each element. DIFF_CALLBACK lets list adapters match users by uuid and redraw
 * them when any constructor property differs.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.UUID
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.parcelableCreator

/**
 * Each Json annotation gives the JSON key for its property, and unannotated properties use their
 * Kotlin name. onBoardingDisplayed and isAdmin default to true and false and are non-null, unlike
 * every other optional field.
 */
@JsonClass(generateAdapter = true)
data class User(
    var uuid: UUID,
    var email: String? = null,
    var gender: Gender? = null,
    @Json(name = "firstname")
    var firstName: String? = null,
    @Json(name = "chatId")
    var chatId: String? = null,
    @Json(name = "chatToken")
    var chatToken: String? = null,
    var picture: Picture? = null,
    var description: String? = null,
    @Json(name = "descriptionLanguage")
    var descriptionLanguage: String? = null,
    @Json(name = "hardSkills")
    var hardSkills: List<HardSkill?>? = null,
    @Json(name = "hobbies")
    var hobbies: List<Hobby?>? = null,
    @Json(name = "spokenLanguages")
    var spokenLanguages: List<SpokenLanguage?>? = null,
    @Json(name = "schools")
    var schools: List<School?>? = null,
    @Json(name = "archetype")
    var archetype: Archetype? = null,
    @Json(name = "businessSector")
    var businessSector: BusinessSector? = null,
    var site: Site? = null,
    var reachable: Boolean? = null,
    @Json(name = "subscribedNotifications")
    var subscribedNotifications: List<Notification?>? = null,
    @Json(name = "notificationToken")
    var notificationToken: String? = null,
    @Json(name = "randomData")
    var randomData: Boolean? = null,
    @Json(name = "tutorials")
    var tutorials: Tutorials? = null,
    @Json(name = "blockedAt")
    var blockedAt: Date? = null,
    var followed: Boolean? = null,
    @Json(name = "taggable")
    val isTaggable: Boolean? = null,
    @Json(name = "autoTranslateNews")
    val isAutoTranslateNews: Boolean? = null,
    @Json(name = "onboardingDisplayed")
    val onBoardingDisplayed: Boolean = true,
    @Json(name = "admin")
    val isAdmin: Boolean = false
) : Parcelable, Translatable {

    // Transient keeps the translation state out of Moshi's JSON. Because it sits outside the
    // constructor, the data class equals and copy ignore it, and writeToParcel does not write it,
    // so an unparceled or copied User starts untranslated.
    @Transient
    override var isTranslated: Boolean = false

    @Transient
    override var translatedText: String? = null

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks when it
         * recreates a User from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<User>() {
            // Two users are the same list item when their uuid matches, even if their other fields
            // changed.
            override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.uuid == newItem.uuid
            // This uses data class equality, which compares constructor properties only, so a
            // change to isTranslated or translatedText alone does not count as changed content.
            override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem
        }
    }

    class Creator : Parcelable.Creator<User> {
        /**
         * Each read mirrors one write in writeToParcel. gender is rebuilt from its constant name
         * with enumValueOf, so renaming a Gender constant makes parcels written under the old name
         * throw. A nullable Boolean takes two ints, a presence flag and then the value: false
         * reads 1 then 0, while null reads a single 0.
         */
        override fun createFromParcel(parcel: Parcel) = User(
            uuid = parcel.readSerializable() as UUID,
            email = parcel.readString(),
            gender = if (parcel.readInt() != 0) enumValueOf<Gender>(parcel.readString()!!) else null,
            firstName = parcel.readString(),
            chatId = parcel.readString(),
            chatToken = parcel.readString(),
            picture = if (parcel.readInt() != 0) parcelableCreator<Picture>().createFromParcel(parcel) else null,
            description = parcel.readString(),
            descriptionLanguage = parcel.readString(),
            hardSkills = if (parcel.readInt() != 0) {
                // A list is read as a presence flag, its size, and then a flag before each
                // element. For example, hardSkills of [s, null] was written as 1, 2, 1, then s's
                // fields, then 0. That reads back as a two-element list whose second entry is
                // null. A null list was written as a single 0, which keeps it distinct from an
                // empty list.
                mutableListOf<HardSkill?>().apply {
                    repeat(parcel.readInt()) {
                        add(
                            if (parcel.readInt() != 0) {
                                HardSkill.CREATOR.createFromParcel(parcel)
                            } else {
                                null
                            }
                        )
                    }
                }
            } else {
                null
            },
            hobbies = if (parcel.readInt() != 0) {
                mutableListOf<Hobby?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() != 0) Hobby.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else {
                null
            },
            spokenLanguages = if (parcel.readInt() != 0) {
                mutableListOf<SpokenLanguage?>().apply {
                    repeat(parcel.readInt()) {
                        add(
                            if (parcel.readInt() != 0) {
                                parcelableCreator<SpokenLanguage>().createFromParcel(parcel)
                            } else {
                                null
                            }
                        )
                    }
                }
            } else {
                null
            },
            schools = if (parcel.readInt() != 0) {
                mutableListOf<School?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() != 0) School.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else {
                null
            },
            archetype = if (parcel.readInt() != 0) Archetype.CREATOR.createFromParcel(parcel) else null,
            businessSector = if (parcel.readInt() != 0) BusinessSector.CREATOR.createFromParcel(parcel) else null,
            site = if (parcel.readInt() != 0) parcelableCreator<Site>().createFromParcel(parcel) else null,
            reachable = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            subscribedNotifications = if (parcel.readInt() != 0) {
                mutableListOf<Notification?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() != 0) Notification.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else {
                null
            },
            notificationToken = parcel.readString(),
            randomData = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            tutorials = if (parcel.readInt() != 0) Tutorials.CREATOR.createFromParcel(parcel) else null,
            blockedAt = parcel.readSerializable() as Date?,
            followed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            isTaggable = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            isAutoTranslateNews = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            onBoardingDisplayed = parcel.readInt() != 0,
            isAdmin = parcel.readInt() != 0
        )

        /**
         * Parcelable.Creator requires this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<User?>(size)
    }

    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeString(email)
        // An enum is written by its name after a 1 flag, and a null gender writes only 0. The
        // elvis branch runs only when the receiver is null, because let returns the non-null Unit
        // from writeString.
        gender?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        // writeString stores null by itself, so plain nullable strings need no presence flag.
        parcel.writeString(firstName)
        parcel.writeString(chatId)
        parcel.writeString(chatToken)
        picture?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(description)
        parcel.writeString(descriptionLanguage)
        // Nested objects are written through their own writeToParcel. The matching reads use each
        // type's creator, so each nested type must also keep its own write and read order in step.
        hardSkills?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } ?: parcel.writeInt(0)
        hobbies?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } ?: parcel.writeInt(0)
        spokenLanguages?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } ?: parcel.writeInt(0)
        schools?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } ?: parcel.writeInt(0)
        archetype?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        businessSector?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        site?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // The same flag-then-value layout is used for reachable, randomData, followed, isTaggable
        // and isAutoTranslateNews.
        reachable?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        subscribedNotifications?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(notificationToken)
        randomData?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        tutorials?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // writeSerializable accepts null, and createFromParcel relies on that when it casts the
        // result to a nullable Date.
        parcel.writeSerializable(blockedAt)
        followed?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isTaggable?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isAutoTranslateNews?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // The two non-null Booleans come last as single ints with no presence flag, matching the
        // final two reads in createFromParcel.
        parcel.writeInt(if (onBoardingDisplayed) 1 else 0)
        parcel.writeInt(if (isAdmin) 1 else 0)
    }
}
