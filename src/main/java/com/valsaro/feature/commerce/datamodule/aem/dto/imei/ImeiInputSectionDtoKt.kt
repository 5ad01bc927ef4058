/*
 * Maps the serialized IMEI section into the domain ImeiInputSection, copying each label unchanged
 * by name; the file-level JvmName fixes the generated facade class name as ImeiInputSectionDtoKt.
 */
@file:JvmName("ImeiInputSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import com.valsaro.feature.commerce.domainmodule.aem.model.imei.ImeiInputSection

/**
 * No validation or trimming happens here, so blank labels pass through to the model as they are.
 */
fun ImeiInputSectionDto.toModel() = ImeiInputSection(
    entryInstructionsLabel = entryInstructionsLabel,
    imeiPlaceholderText = imeiPlaceholderText,
    findIMEILinkLabel = findIMEILinkLabel,
    checkCompatibilityButtonLabel = checkCompatibilityButtonLabel,
    fullyCompatibleLabel = fullyCompatibleLabel,
    deviceBlockedLabel = deviceBlockedLabel,
    eSimNotCompatibleLabel = eSimNotCompatibleLabel,
    switchToPSimButtonLabel = switchToPSimButtonLabel
)
