/*
 * Kotlinx-serializable pair of a profile identifier and that profile's event strings.
 */
package com.valsaro.giffen.core.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventProfileDto(
    val profileId: String,
    val profileEvents: List<String>
) {
}
