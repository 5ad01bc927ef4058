/*
 * Serializable record tying a lineId to its list of line events.
 */
package com.valsaro.giffen.core.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class Line(
    val lineId: String,
    val lineEvents: List<LineEvent>
)
