// Replaces GIPHY's SDK (com.giphy.sdk, not served): what the picker shows, handed to it in its arguments.
package com.giphy.sdk.ui

import android.os.Parcelable
import com.giphy.sdk.core.models.enums.RatingType
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType
import kotlinx.parcelize.Parcelize

@Parcelize
class GPHSettings(
    val gridType: GridType = GridType.waterfall,
    val theme: GPHTheme = GPHTheme.Light,
    val mediaTypeConfig: Array<GPHContentType> = GPHContentType.values(),
    val rating: RatingType = RatingType.pg
) : Parcelable
