/*
 * Converts a decoded category section into its domain model, copying the title as it is.
 */
@file:JvmName("CategoriesDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.Categories

fun CategoriesDto.toModel(): Categories {
    return Categories(
        titleLabel = titleLabel,
        categoryList = categoryList.map { it.toModel() }
    )
}
