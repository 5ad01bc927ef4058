/*
 * Serializable record pairing an event type pattern with a queue name under snake_case keys.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventMappingDto(
    @SerialName("event_type_pattern")
    val eventTypePattern: String,
    @SerialName("queue_name")
    val queueName: String
)
