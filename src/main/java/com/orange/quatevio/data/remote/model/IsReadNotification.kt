package com.orange.quatevio.data.remote.model

import quatevio.JsonClass

@JsonClass(generateAdapter = true)
class IsReadNotification(
    val isRead: Boolean = true
)
