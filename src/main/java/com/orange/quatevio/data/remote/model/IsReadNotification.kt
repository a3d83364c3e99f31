/*
 * Holds one Boolean flag, isRead, which is true when not given.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IsReadNotification(
    val isRead: Boolean = true
)
