/*
 * Converts a serialized add-a-line landing payload into the domain AddALine model, copying every
 * label unchanged and converting each device category through its own toModel.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present.
 */
@Serializable
data class AddALineDto(
    val screenTitleLabel: String,
    val screenHeadingLabel: String,
    val deviceCategories: List<DeviceCategoryDto>,
    val continueLabel: String,
    val upgradeInsteadLabel: String,
    val closeAddALine: String,
    val backNavAltText: String
)

/**
 * Category order is kept; an empty list maps to an empty list.
 */
fun AddALineDto.toModel(): AddALine {
    return AddALine(
        screenTitleLabel = screenTitleLabel,
        screenHeadingLabel = screenHeadingLabel,
        deviceCategories = deviceCategories.map { it.toModel() },
        continueLabel = continueLabel,
        upgradeInsteadLabel = upgradeInsteadLabel,
        closeAddALine = closeAddALine,
        backNavAltText = backNavAltText
    )
}
