/*
 * Holds one action event as read from configuration JSON, binding snake_case keys to properties
 * through SerialName.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * event_type has no default, so kotlinx.serialization rejects an object without it, while the
 * other two keys may be omitted.
 */
@Serializable
data class ActionEventDto(
    @SerialName("campaign_id_required")
    val campaignIdRequired: Boolean? = null,
    @SerialName("event_type")
    val eventType: String,
    @SerialName("share_condition")
    val shareCondition: ShareConditionDto = ShareConditionDto()
)
