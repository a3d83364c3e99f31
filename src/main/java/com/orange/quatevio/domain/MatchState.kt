/*
 * Declares the two MatchState values that Match's constructor accepts.
 */
package com.orange.quatevio.domain

enum class MatchState { LOADER, CONTENT }
