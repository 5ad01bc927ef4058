/*
 * Serializable event config: an event type string, a campaign-id requirement flag and a nested
 * ShareCondition.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class  ActionEvent(
    val campaignIdRequired: Boolean,
    val eventType: String,
    val shareCondition: ShareCondition
)
