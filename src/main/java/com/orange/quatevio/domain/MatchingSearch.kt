/*
 * Defines the search payload of six optional lists (sectors, hard skills, hobbies, users, spoken
 * languages, schools) that Moshi can map from JSON and Android can pass through a Parcel. Each
 * list and each of its entries may be null, so both levels are encoded on the Parcel.
 * writeToParcel and createFromParcel share one hand-written layout. For each list in a fixed order
 * it holds a presence flag, a size, then a flag plus the element's own fields for every entry.
 * Changing the order or the flags on one side breaks the other.
 */
package com.orange.quatevio.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchingSearch (
    @Json(name = "businessSectors")
    val businessSectors: List<BusinessSector?>? = null,

    @Json(name = "hardSkills")
    val hardSkills: List<HardSkill?>? = null,

    val hobbies: List<Hobby?>? = null,

    val users: List<MatchingSearchUser?>? = null,

    @Json(name = "spokenLanguages")
    val spokenLanguages: List<SpokenLanguage?>? = null,

    val schools: List<School?>? = null
) : Parcelable {
    /**
     * Zero means no entry carries a file descriptor that needs special marshalling.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is not used. For example businessSectors = [a, null] is written as 1, 2,
     * 1, <a's fields>, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0 and an empty list writes 1, 0, so the reader can tell null
        // from empty.
        businessSectors?.let {
            parcel.writeInt(1)
            parcel.writeInt(businessSectors.size)
            businessSectors.forEach {
                // Each entry is prefixed with 1 when present or 0 when null, so null entries
                // survive the round trip.
                if (it != null) {
                    parcel.writeInt(1)
                    // Elements are written inline with flags 0 rather than through
                    // writeParcelable, so no class name is stored and the reader must know each
                    // element type.
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } ?: parcel.writeInt(0)

        hardSkills?.let {
            parcel.writeInt(1)
            parcel.writeInt(hardSkills.size)
            hardSkills.forEach {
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
            parcel.writeInt(hobbies.size)
            hobbies.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } ?: parcel.writeInt(0)

        users?.let {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            users.forEach {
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
            parcel.writeInt(spokenLanguages.size)
            spokenLanguages.forEach {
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
            parcel.writeInt(schools.size)
            schools.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } ?: parcel.writeInt(0)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<MatchingSearch> {
        /**
         * Must read the six lists in exactly the order writeToParcel wrote them, because a Parcel
         * has no field names, only a read position.
         */
        override fun createFromParcel(parcel: Parcel): MatchingSearch {

            var businessSectorsTmpList: MutableList<BusinessSector?>? = null
            // 0 here is the null-list marker and leaves the variable null; any other value means a
            // size follows.
            if(parcel.readInt() != 0) {
                var len = parcel.readInt()
                // The list is presized to len, and the loop counts len down to zero, reading one
                // flagged entry per pass.
                val list = ArrayList<BusinessSector?>(len)
                while(len != 0) {
                    // The entry flag decides between building the element from the following
                    // fields and storing null without reading further.
                    list.add(if(parcel.readInt() != 0)BusinessSector.CREATOR.createFromParcel(parcel) else null)
                    len--
                }
                businessSectorsTmpList = list
            }

            var hardSkillsTmpList: MutableList<HardSkill?>? = null
            if(parcel.readInt() != 0) {
                var len = parcel.readInt()
                val list = ArrayList<HardSkill?>(len)
                while(len != 0) {
                    list.add(if (parcel.readInt() != 0) HardSkill.CREATOR.createFromParcel(parcel) else null)
                    len--
                }
                hardSkillsTmpList = list
            }

            var hobbiesTmpList: MutableList<Hobby?>? = null
            if(parcel.readInt() != 0) {
                var len = parcel.readInt()
                val list = ArrayList<Hobby?>(len)
                while(len != 0) {
                    list.add(if (parcel.readInt() != 0) Hobby.CREATOR.createFromParcel(parcel) else null)
                    len--
                }
                hobbiesTmpList = list
            }

            var usersTmpList: MutableList<MatchingSearchUser?>? = null
            if(parcel.readInt() != 0) {
                var len = parcel.readInt()
                val list = ArrayList<MatchingSearchUser?>(len)
                while(len != 0) {
                    list.add(if (parcel.readInt() != 0) MatchingSearchUser.CREATOR.createFromParcel(parcel) else null)
                    len--
                }
                usersTmpList = list
            }

            var spokenLanguagesTmpList: MutableList<SpokenLanguage?>? = null
            if(parcel.readInt() != 0) {
                var len = parcel.readInt()
                val list = ArrayList<SpokenLanguage?>(len)
                while(len != 0) {
                    // Unlike the other lists, this one gets its creator through
                    // kotlinx.parcelize's parcelableCreator lookup rather than a CREATOR
                    // reference.
                    list.add(if (parcel.readInt() != 0) parcelableCreator<SpokenLanguage>().createFromParcel(parcel) else null)
                    len--
                }
                spokenLanguagesTmpList = list
            }

            var schoolsTmpList: MutableList<School?>? = null
            if(parcel.readInt() != 0) {
                var len = parcel.readInt()
                val list = ArrayList<School?>(len)
                while(len != 0) {
                    list.add(if (parcel.readInt() != 0) School.CREATOR.createFromParcel(parcel) else null)
                    len--
                }
                schoolsTmpList = list
            }

            // A list that was written as null is passed here as null, the same value as the
            // constructor default.
            return MatchingSearch(
                businessSectors = businessSectorsTmpList,
                hardSkills = hardSkillsTmpList,
                hobbies = hobbiesTmpList,
                users = usersTmpList,
                spokenLanguages = spokenLanguagesTmpList,
                schools = schoolsTmpList
            )
        }

        /**
         * Android calls this to size arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<MatchingSearch?> {
            return arrayOfNulls(size)
        }
    }
}
