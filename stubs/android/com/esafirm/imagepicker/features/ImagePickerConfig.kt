// Replaces the esafirm image picker (com.esafirm.imagepicker, not served): the settings a caller hands to
// ImagePickerActivity in its Intent, under this class's simple name.
package com.esafirm.imagepicker.features

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import quatevio.MediaItem

/** mode 1 returns the first item picked, mode 2 lets the user pick up to limit items. */
@Parcelize
class ImagePickerConfig(
    @JvmField var mode: Int = 2,
    @JvmField var limit: Int = 999,
    @JvmField var showCamera: Boolean = false,
    @JvmField var returnAfterCapture: Boolean = false,
    @JvmField var folderMode: Boolean = false,
    @JvmField var selectedImages: ArrayList<MediaItem> = ArrayList(),
    @JvmField var language: Language = Language.DEFAULT,
    @JvmField var returnMode: ReturnMode = ReturnMode.NONE,
    @JvmField var themeResId: Int = 0
) : Parcelable

enum class ReturnMode { NONE, GALLERY_ONLY, ALL }

/** DEFAULT: the device's language, the only one this stand-in has. */
enum class Language { DEFAULT }
