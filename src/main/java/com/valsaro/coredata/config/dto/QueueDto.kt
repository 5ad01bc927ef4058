package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * wifi_collection_duration defaults to 0 so payloads without it still decode; every other key is
 * required.
 */
@Serializable
data class QueueDto (
    @SerialName(value = "collection_duration") val collectionDuration: Int,
    @SerialName(value = "endpoint") val endpoint: String,
    @SerialName(value = "max_age") val maxAge: Int,
    @SerialName(value = "max_queue_length") val maxQueueLength: Int,
    @SerialName(value = "name") val name: String,
    @SerialName(value = "wifi_collection_duration") val wifiCollectionDuration: Int = 0,
)
