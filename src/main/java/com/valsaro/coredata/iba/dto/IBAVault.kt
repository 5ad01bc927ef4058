/*
 * Serializable holder of four optional strings, each left null when its key is missing from the
 * input.
 */
package com.valsaro.coredata.iba.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "os-entry" and "retail_rep_id" map to osEntry and retailRepId.
 */
@Serializable
data class IBAVault(
    val brand: String? = null,
    val channel: String? = null,
    @SerialName("os-entry")
    val osEntry:String? = null,
    @SerialName("retail_rep_id")
    val retailRepId:String? = null
)
