/*
 * Serializable record, via kotlinx.serialization, pairing a line identifier with its event
 * strings.
 */
package com.valsaro.giffen.core.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class LineDto(
    val lineId: String,
    val lineEvents: List<String>
)
