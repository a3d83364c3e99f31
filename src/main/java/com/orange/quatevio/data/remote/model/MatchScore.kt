package com.orange.quatevio.data.remote.model

import quatevio.JsonClass

/**
 * MatchScoreJsonAdapter rejects a missing or null score instead of defaulting it.
 */
@JsonClass(generateAdapter = true)
data class MatchScore(val score: Int)
