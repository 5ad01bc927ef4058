/*
 * Serializable holder for the AddaLine call-to-action; all three string fields are required, with
 * no defaults.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import kotlinx.serialization.Serializable

@Serializable
data class AddaLineCtaDto(
    val addaLineHeader: String,
    val addaLineDescription: String,
    val addaLineThumbnail: String
)
