/*
 * Top-level serializable response envelope whose required data field holds the content.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.AemData
import kotlinx.serialization.Serializable

@Serializable
data class AemContentResponseDto(
    val data: AemDataDto,
)

/**
 * The envelope has no domain counterpart, so mapping returns the inner data's model.
 */
fun AemContentResponseDto.toModel(): AemData = data.toModel()
