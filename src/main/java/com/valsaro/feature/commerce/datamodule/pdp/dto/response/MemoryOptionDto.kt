/*
 * Declares the serializable memory option, whose name decodes to null when missing.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class MemoryOptionDto(
    val name: String? = null
)
