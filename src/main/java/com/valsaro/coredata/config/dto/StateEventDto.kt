/*
 * Serializable shape of a state event; every field has a default, so a JSON object lacking any key
 * still decodes.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StateEventDto(
    @SerialName("campaign_id_required")val campaignIdRequired: Boolean = false,
    @SerialName("event_type")val eventType: String = "",
    @SerialName("share_condition")val shareCondition: ShareConditionDto = ShareConditionDto()
)
