package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Any missing or null section fails decoding this whole object.
 */
@Serializable
data class HowTradeInWorksDto(
    val screenTitle: String,
    val sendItIn: String,
    val goInStore: String,
    val sendItInSection: SendItInSectionDto,
    val goInStoreSection: GoInStoreSectionDto
)
