/*
 * Holds general logging options decoded with kotlinx.serialization, mapping JSON keys such as
 * log_level and build_variants to shorter property names.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the five keys is missing.
 */
@Serializable
data class GeneralSettings (

    @SerialName("enable")
    val enable: Boolean,

    @SerialName("log_level")
    val level: String,

    @SerialName("override_config")
    val override: Boolean,

    @SerialName("save_logs")
    val save: Boolean,

    @SerialName("build_variants")
    val builds: ArrayList<String>
)
