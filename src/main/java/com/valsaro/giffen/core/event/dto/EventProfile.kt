/*
 * Serializable profile pairing an identifier with its list of ProfileEvent entries.
 */
package com.valsaro.giffen.core.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventProfile(
    val profileId: String,
    val ProfileEvents: List<ProfileEvent>,
)
