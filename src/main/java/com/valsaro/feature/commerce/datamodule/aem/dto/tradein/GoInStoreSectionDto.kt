/*
 * Serializable in-store section payload: three strings and a list of detail entries, mapped to the
 * domain by toModel.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class GoInStoreSectionDto(
    val goInStoreTitle: String,
    val visitStore: String,
    val findStore: String,
    val goInStoreDetails: List<DetailsSectionDto>
)
