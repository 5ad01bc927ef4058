/*
 * Turns a decoded category entry into the domain CategoryList model by copying each field across.
 */
@file:JvmName("CategoryListDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.CategoryList

/**
 * Fields match one to one, so nothing is validated or defaulted.
 */
fun CategoryListDto.toModel(): CategoryList {
    return CategoryList(
        imageUrl = imageUrl,
        name = name,
        deeplinkUrl = deeplinkUrl
    )
}
