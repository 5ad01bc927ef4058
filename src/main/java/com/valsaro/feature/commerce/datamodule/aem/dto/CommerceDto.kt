/*
 * Deserializes a payload that wraps one item and maps it to the AemCommerce domain model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.AemCommerce
import kotlinx.serialization.Serializable

@Serializable
data class CommerceDto(
    val item: ItemDto,
)

fun CommerceDto.toModel() = AemCommerce(
    item.toModel()
)
