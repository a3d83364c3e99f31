/*
 * Models media items as images, videos and gifs; each writes itself to an Android Parcel by hand
 * and is read back through its own CREATOR. Every createFromParcel reads fields in the order that
 * the matching writeToParcel wrote them, so changing one side requires changing the other. The
 * Uploaded subclasses parcel only the wrapped Picture or domain Video and rebuild their parent
 * fields from it on read. Compressed and Local reuse Video's layout but keep their own CREATOR so
 * the subtype survives a round trip.
 */
package com.orange.quatevio.domain

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.parcelableCreator

sealed class QuatevioMedia : Parcelable {

    /**
     * Parcels displayUri as a Parcelable and then compressedFile as a Serializable, which may be
     * null.
     */
    open class Image(val displayUri: Uri, val compressedFile: File?) : QuatevioMedia() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeParcelable(displayUri, flags)
            writeSerializable(compressedFile)
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                        parcel.readParcelable<Uri>(Image::class.java.classLoader)!!,
                        parcel.readSerializable() as File?
                )
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Derives the parent's displayUri from picture.contentUrl and passes no compressed file; a
         * null contentUrl is replaced by an empty string before parsing.
         */
        class Uploaded(val picture: Picture) : Image(Uri.parse(picture.contentUrl?: ""), null) {
            override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                // Only the Picture is written, so this layout differs from Image's and must be
                // read with Uploaded.CREATOR, which rebuilds the picture through its parcelize
                // creator.
                picture.writeToParcel(parcel, 0)
            }

            companion object CREATOR : Parcelable.Creator<Uploaded> {
                override fun createFromParcel(parcel: Parcel): Uploaded {
                    return Uploaded(parcelableCreator<Picture>().createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<Uploaded?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    open class Video(open val url: String, open val thumbnail: Picture?) : QuatevioMedia() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(url)
            // A 1 or 0 written before the thumbnail records whether one follows; createFromParcel
            // reads the flag first and reads the Picture only when the flag is non-zero. A null
            // thumbnail writes the url and then 0.
            thumbnail?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel) = Video(
                    parcel.readString()!!,
                    (if (parcel.readInt() != 0) parcelableCreator<Picture>().createFromParcel(parcel) else null)
            )


            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Wraps the domain Video, named with its full package to tell it apart from this nested
         * class; a null url becomes an empty string for the parent.
         */
        class Uploaded(val video: com.orange.quatevio.domain.Video) :
            Video(video.url?: "", video.thumbnail) {
            override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                // Hands the whole layout to the domain Video, which Uploaded.CREATOR below reads
                // back through that class's CREATOR.
                video.writeToParcel(parcel, 0)
            }

            companion object CREATOR : Parcelable.Creator<Uploaded> {
                override fun createFromParcel(parcel: Parcel): Uploaded {
                    return Uploaded(com.orange.quatevio.domain.Video.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<Uploaded?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same layout as Video; the separate CREATOR rebuilds a Compressed rather than a plain
         * Video.
         */
        class Compressed(override val url: String, override val thumbnail: Picture?) : Video(url,
                thumbnail) {
            override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeString(url)
                thumbnail?.let {
                    writeInt(1)
                    it.writeToParcel(this, 0)
                } ?: writeInt(0)
            }

            companion object CREATOR : Parcelable.Creator<Compressed> {
                override fun createFromParcel(parcel: Parcel) = Compressed(
                        parcel.readString()!!,
                        (if (parcel.readInt() != 0) parcelableCreator<Picture>().createFromParcel(parcel) else
                            null)
                )


                override fun newArray(size: Int): Array<Compressed?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcels like Compressed; only the type it is read back as differs.
         */
        class Local(override val url: String, override val thumbnail: Picture?) : Video(url,
                thumbnail) {
            override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeString(url)
                thumbnail?.let {
                    writeInt(1)
                    it.writeToParcel(this, 0)
                } ?: writeInt(0)
            }

            companion object CREATOR : Parcelable.Creator<Local> {
                override fun createFromParcel(parcel: Parcel) = Local(
                        parcel.readString()!!,
                        (if (parcel.readInt() != 0) parcelableCreator<Picture>().createFromParcel(parcel) else
                            null)
                )


                override fun newArray(size: Int): Array<Local?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcels just gifId as one string and reads it back with a non-null assertion.
     */
    data class Gif(val gifId: String) : QuatevioMedia() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(gifId)
        }

        companion object CREATOR : Parcelable.Creator<Gif> {
            override fun createFromParcel(parcel: Parcel) = Gif(parcel.readString()!!)

            override fun newArray(size: Int): Array<Gif?> {
                return arrayOfNulls(size)
            }
        }
    }
}
