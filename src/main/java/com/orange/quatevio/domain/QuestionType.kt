/*
 * The answer kinds a question can take; Moshi maps each constant to its @Json name, while Parcels
 * store the constant's name.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json

enum class QuestionType {
    @Json(name = "sortable")
    SORTABLE,

    @Json(name = "slider")
    SLIDER,

    @Json(name = "stars")
    STAR,

    @Json(name = "radio")
    RADIO,

    @Json(name = "radio_image")
    RADIO_IMAGE,

    @Json(name = "radio_image_text")
    RADIO_IMAGE_TEXT
}
