/*
 * Decodes the success section's four labels from JSON and copies them field by field into the
 * domain SuccessSection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import com.valsaro.feature.commerce.domainmodule.aem.model.imei.SuccessSection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName pins each JSON key, so renaming a property keeps the wire format; with no defaults,
 * any missing or null key makes decoding throw.
 */
@Serializable
data class SuccessSectionDto(
    @SerialName("successSubtitleLabel")
    val successSubtitleLabel: String,
    @SerialName("imeiLabel")
    val imeiLabel: String,
    @SerialName("successSubheadingLabel")
    val successSubheadingLabel: String,
    @SerialName("checkAnotherDeviceLinkLabel")
    val checkAnotherDeviceLinkLabel: String,
)
fun SuccessSectionDto.toModel(): SuccessSection {
    return SuccessSection(
        successSubtitleLabel = successSubtitleLabel,
        imeiLabel = imeiLabel,
        successSubheadingLabel = successSubheadingLabel,
        checkAnotherDeviceLinkLabel = checkAnotherDeviceLinkLabel
    )
}
