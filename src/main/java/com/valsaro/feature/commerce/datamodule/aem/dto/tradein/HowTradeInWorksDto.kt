/*
 * Holds the serializable top-level payload and turns the whole DTO tree into domain models.
 * HowTradeInWorksDto.toModel copies its three strings and hands each nested section to that
 * section's toModel. The section mappers convert every detail entry through
 * DetailsSectionDto.toModel. The mappers keep list order, and an empty detail list gives an empty
 * list.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.DetailsSection
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.GoInStoreSection
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.HowTradeInWorks
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.SendItInSection

@Serializable
data class HowTradeInWorksDto(
    val screenTitle: String,
    val sendItIn: String,
    val goInStore: String,
    val sendItInSection: SendItInSectionDto,
    val goInStoreSection: GoInStoreSectionDto
)

/**
 * Arguments are positional, so title and subTitle must stay in the order of DetailsSection's
 * constructor parameters.
 */
fun DetailsSectionDto.toModel(): DetailsSection =
    DetailsSection(title, subTitle)

fun GoInStoreSectionDto.toModel(): GoInStoreSection {
    return GoInStoreSection(
        goInStoreTitle = goInStoreTitle,
        visitStore = visitStore,
        findStore = findStore,
        goInStoreDetails = goInStoreDetails.map { it.toModel() },
    )
}

fun HowTradeInWorksDto.toModel(): HowTradeInWorks {
    return HowTradeInWorks(
        screenTitle = screenTitle,
        sendItIn = sendItIn,
        goInStore = goInStore,
        sendItInSection = sendItInSection.toModel(),
        goInStoreSection = goInStoreSection.toModel(),
    )
}

fun SendItInSectionDto.toModel(): SendItInSection {
    return SendItInSection(
        sendItInTitle = sendItInTitle,
        sendItInSubTitle = sendItInSubTitle,
        sendItInDetails = sendItInDetails.map { it.toModel() },
    )
}
