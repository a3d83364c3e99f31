package com.orange.quatevio.data.cache.model

/**
 * timerValue can be updated in place, while questionId stays fixed.
 */
data class PraditusTimer(val questionId: String, var timerValue: Long)
