/*
 * Models a question and its possible answers, decoded from JSON through Moshi and flattened into
 * Android Parcels. Question writes its fields in a fixed order and its Creator reads them back in
 * that same order, so the two must always change together. Nested answers are written by their own
 * writeToParcel and read back through PossibleAnswer.CREATOR, with a flag before each element so
 * null entries survive the round trip. The transient flags alreadyAnswered and isSelected stay out
 * of JSON but are carried in the Parcel. DIFF_CALLBACK lets a RecyclerView list match answers by
 * id and rebind them when any field changes.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

/**
 * id and position have no default values, so the JSON must supply both; the other properties fall
 * back to their defaults when absent.
 */
@JsonClass(generateAdapter = true)
data class Question(
    @Json(name = "question_id") var id: String,
    @Json(name = "answers_kind") var type: QuestionType? = null,
    @Json(name = "possible_answers") var possibleAnswers: List<PossibleAnswer?>? = null,
    var text: String? = null,
    @Json(name = "text_locale") var locale: String? = null,
    @Json(name = "image_url") var imageUrl: String? = null,
    var position: Int,
    @Transient
    var alreadyAnswered: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Each nullable value is preceded by a presence flag
        val type = this.type
        if (type != null) {
            parcel.writeInt(1)
            // The enum is stored by its constant name, so the reader's valueOf throws if that name
            // no longer matches a constant.
            parcel.writeString(type.name)
        } else {
            parcel.writeInt(0)
        }
        val possibleAnswers = this.possibleAnswers
        if (possibleAnswers != null) {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many to read; for
            // example [a, null] becomes 1, 2, 1, then a's fields, then 0.
            parcel.writeInt(possibleAnswers.size)
            for (answer in possibleAnswers) {
                if (answer != null) {
                    parcel.writeInt(1)
                    answer.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(text)
        parcel.writeString(locale)
        parcel.writeString(imageUrl)
        parcel.writeInt(position)
        // alreadyAnswered is transient for JSON only, so it survives a Parcel round trip but not a
        // JSON one.
        parcel.writeInt(if (alreadyAnswered) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Question> {

        override fun createFromParcel(parcel: Parcel): Question {
            // The !! holds only for parcels written by writeToParcel above, where id is always
            // present.
            val id = parcel.readString()!!
            val type = if (parcel.readInt() != 0) QuestionType.valueOf(parcel.readString()!!) else null
            val possibleAnswers: ArrayList<PossibleAnswer?>?
            if (parcel.readInt() != 0) {
                // Counting size down to zero reads exactly that many elements; a size of 0 gives
                // an empty list, which differs from the null list marked by a 0 flag.
                var size = parcel.readInt()
                possibleAnswers = ArrayList(size)
                while (size != 0) {
                    possibleAnswers.add(if (parcel.readInt() != 0) PossibleAnswer.CREATOR.createFromParcel(parcel) else null)
                    size--
                }
            } else {
                possibleAnswers = null
            }
            val text = parcel.readString()
            val locale = parcel.readString()
            val imageUrl = parcel.readString()
            val position = parcel.readInt()
            val alreadyAnswered = parcel.readInt() != 0
            // Arguments are passed by position and must follow the constructor's parameter order.
            return Question(id, type, possibleAnswers, text, locale, imageUrl, position, alreadyAnswered)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = Creator()
    }


    @JsonClass(generateAdapter = true)
    data class PossibleAnswer(
        @Json(name = "answer_id") var id: String,
        var text: String? = null,
        @Json(name = "image_url") var imageUrl: String? = null,
        @Transient
        var isSelected: Boolean = false
    ) : Parcelable {

        /**
         * These four writes must match the four reads in createFromParcel, in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(text)
            parcel.writeString(imageUrl)
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PossibleAnswer> {

            override fun createFromParcel(parcel: Parcel): PossibleAnswer {
                return PossibleAnswer(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PossibleAnswer?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PossibleAnswer> = Creator()

            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PossibleAnswer>() {

                override fun areItemsTheSame(oldItem: PossibleAnswer, newItem: PossibleAnswer): Boolean {
                    // Answers with the same id count as the same row, even if their text or
                    // selection differs.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: PossibleAnswer, newItem: PossibleAnswer): Boolean {
                    // Data class equality compares every constructor property, including
                    // isSelected, so toggling a selection makes the row rebind.
                    return oldItem == newItem
                }
            }
        }
    }
}
