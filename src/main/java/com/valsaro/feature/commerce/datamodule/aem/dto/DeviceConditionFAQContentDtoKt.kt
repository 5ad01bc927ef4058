/*
 * Converts the DTO into the domain model, copying both fields unchanged with no validation.
 */
@file:JvmName("DeviceConditionFAQContentDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.DeviceConditionFAQContent

fun DeviceConditionFAQContentDto.toModel() = DeviceConditionFAQContent(
    title = title,
    deviceConditionFAQWebUrl = deviceConditionFAQWebUrl
)
