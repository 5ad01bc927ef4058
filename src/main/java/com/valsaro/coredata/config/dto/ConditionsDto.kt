/*
 * Serializable conditions payload where both fields may be absent; uuidType reads the uuid_type
 * key.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConditionsDto(val frequency: Int? = null, @SerialName("uuid_type") val uuidType: String? = null)
