/*
 * Serializable analytics collector settings made up of an AdobeConfig, event mappings, queues and
 * a keep-alive flag.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsCollector(
    val adobeConfig: AdobeConfig,
    val eventMappings: List<EventMapping>,
    val keepAlive: Boolean,
    val queues: List<Queue>
)
