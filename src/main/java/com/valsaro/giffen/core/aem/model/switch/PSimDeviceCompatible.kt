/*
 * Carries four required string fields as an immutable value that kotlinx.serialization can encode
 * and decode.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

@Serializable
data class PSimDeviceCompatible(
    val icon: String,
    val title: String,
    val link: String,
    val nextButtonText: String,
)
