/*
 * Carries the decoded line-upgrade call-to-action header, description and thumbnail into the
 * domain LineUpgradeCta.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LineUpgradeCta
import kotlinx.serialization.Serializable

@Serializable
data class LineUpgradeCtaDto(
    val lineUpgradeHeader: String,
    val lineUpgradeDescription: String,
    val lineUpgradeThumbnail: String
)

/**
 * Positional mapping: field order must match LineUpgradeCta's constructor.
 */
fun LineUpgradeCtaDto.toModel(): LineUpgradeCta =
    LineUpgradeCta(
        lineUpgradeHeader,
        lineUpgradeDescription,
        lineUpgradeThumbnail
    )
