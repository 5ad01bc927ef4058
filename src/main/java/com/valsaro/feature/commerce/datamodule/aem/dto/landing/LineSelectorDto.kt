/*
 * Turns the decoded landing-page line selector into domain models: LineSelectorDto.toModel
 * converts its upgrade-line and add-a-line parts, then assembles a LineSelector.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LineSelector
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.UpgradeLine
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.UpgradeLineDeepLink
import kotlinx.serialization.Serializable

/**
 * With no defaults and no nullable types, a payload missing any of these keys fails to decode.
 */
@Serializable
data class LineSelectorDto(
    val titleLabel: String,
    val upgradeLine: UpgradeLineDto,
    val addALine: AddALineDto
)

fun LineSelectorDto.toModel(): LineSelector {
    val addALineModel: AddALine = addALine.toModel()
    val upgradeLineModel: UpgradeLine = upgradeLine.toModel()
    /**
     * Arguments are positional, so they must stay in LineSelector's order: title, upgrade line,
     * add-a-line.
     */
    return LineSelector(titleLabel, upgradeLineModel, addALineModel)
}

fun UpgradeLineDto.toModel(): UpgradeLine {
    // Positional arguments; deep links are converted one by one, keeping their order, and an empty
    // list stays empty.
    return UpgradeLine(
        screenTitleLabel,
        screenHeadingLabel,
        screenHeadingLabelLinkText,
        continueLabel,
        upgradeInsteadLabel,
        closeUpgradeLine,
        deepLinkList.map { it.toModel() },
        unknownDevice,
        jumpPromoText,
        yearlyPromoText
    )
}

/**
 * Copies the three fields unchanged.
 */
fun UpgradeLineDeepLinkDTO.toModel(): UpgradeLineDeepLink =
    UpgradeLineDeepLink(
        lineType,
        name,
        deepLinkUrl
    )
