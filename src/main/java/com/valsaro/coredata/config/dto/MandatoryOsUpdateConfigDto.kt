/*
 * Holds the mandatory OS update settings decoded by kotlinx.serialization, mapping two snake_case
 * keys; every field is nullable and defaults to null, so absent keys decode cleanly.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.LanguageModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MandatoryOsUpdateConfigDto(
    @SerialName("minimum_os_version") val minimumOsVersion: String? = null,
    val title: LanguageModel? = null,
    val description: LanguageModel? = null,
    @SerialName("cta_title") val ctaTitle: LanguageModel? = null
){

    /**
     * Empty companion object, which lets extension functions be called on the class name itself.
     */
    companion object
}
