/*
 * Serializable pair that ties an event type pattern to a queue name.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class EventMapping(val eventTypePattern: String, val queueName: String)
