/*
 * Maps the JSON strings male and female to constants; from matches them exactly and returns null
 * for null or any other string.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json

enum class Gender constructor(val value: String) {

    @Json(name = "male")
    MALE("male"),

    @Json(name = "female")
    FEMALE("female");

    companion object {
      fun from(value: String?) : Gender? {
        return when (value) {
          FEMALE.value -> FEMALE
          MALE.value -> MALE
          else -> null
        }
      }
    }
}
