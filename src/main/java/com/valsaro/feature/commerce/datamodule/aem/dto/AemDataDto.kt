/*
 * Serializable data object carrying commerce content, mapped to the domain AemData.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.AemData
import kotlinx.serialization.Serializable

@Serializable
data class AemDataDto(
    val commerce: CommerceDto,
)

/**
 * Commerce conversion is delegated to the commerce DTO's own toModel.
 */
fun AemDataDto.toModel(): AemData = AemData(
    commerce.toModel(),
)
