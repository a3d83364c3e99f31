package com.orange.quatevio.data.cache.model

/**
 * timer can be updated in place, while questionId stays fixed.
 */
data class PraditusTimer(val questionId: String, var timer: Long)
