/*
 * Turns a decoded device category into the domain DeviceCategory model by copying every field as
 * is.
 */
@file:JvmName("DeviceCategoryDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.DeviceCategory

/**
 * The type string passes through unchanged, and nothing here checks or parses it.
 */
fun DeviceCategoryDto.toModel(): DeviceCategory {
    return DeviceCategory(
        name = name,
        type = type,
        imageUrl = imageUrl,
        deeplinkUrl = deeplinkUrl
    )
}
