/*
 * Serializable analytics collector settings, where every field is optional and defaults to null
 * when the payload omits it.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName binds the snake_case payload keys to these properties.
 */
@Serializable
data class AnalyticsCollectorDto(
  @SerialName("adobe_config") val adobeConfig: AdobeConfigDto? = null,
  @SerialName("event_mappings") val eventMappings: List<EventMappingDto>? = null,
  @SerialName("keep_alive") val keepAlive: Boolean? = null,
  val queues: List<QueueDto>? = null,
)
