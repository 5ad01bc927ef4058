/*
 * Holds three strings that kotlinx.serialization reads from matching JSON keys.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so any absent key makes decoding fail.
 */
@Serializable
data class ComparePlansBS (
    @SerialName("navtitle")
    val navtitle: String,
    @SerialName("includedText")
    val includedText: String,
    @SerialName("notIncludedText")
    val notIncludedText: String
)
