package com.orange.quatevio.domain

import quatevio.d08

/**
 * Question parcels store the constant names, not the annotated names.
 */
enum class QuestionType {
    @d08(name = "sortable")
    SORTABLE,

    @d08(name = "slider")
    SLIDER,

    @d08(name = "stars")
    STAR,

    @d08(name = "radio")
    RADIO,

    @d08(name = "radio_image")
    RADIO_IMAGE,

    @d08(name = "radio_image_text")
    RADIO_IMAGE_TEXT
}
