/*
 * Serializable queue settings: a name, an endpoint and four integer limits for durations, age and
 * length.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class Queue(
    val collectionDuration: Int,
    val endpoint: String,
    val maxAge: Int,
    val maxQueueLength: Int,
    val name: String,
    val wifiCollectionDuration: Int
)
