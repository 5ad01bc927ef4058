package com.valsaro.coredata.iba.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class IBAVault(
    val brand: String? = null,
    val channel: String? = null,
    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("os-entry")
    val osEntry:String? = null,
    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("retail_rep_id")
    val retailRepId:String? = null
)
