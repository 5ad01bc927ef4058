/*
 * Serializable event record combining an event type, a campaign-id-required flag and a
 * ShareCondition, all required.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class StateEvent(
    val campaignIdRequired: Boolean,
    val eventType: String,
    val shareCondition: ShareCondition
)
