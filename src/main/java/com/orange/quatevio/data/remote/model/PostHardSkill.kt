package com.orange.quatevio.data.remote.model

import quatevio.JsonClass

/**
 * A single non-null label, the same shape as PostBusinessSector.
 */
@JsonClass(generateAdapter = true)
data class PostHardSkill(val label: String)
