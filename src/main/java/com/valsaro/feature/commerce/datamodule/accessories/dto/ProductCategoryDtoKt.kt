/*
 * Converts a category DTO into the domain ProductCategory, copying both names unchanged.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.ProductCategory

fun ProductCategoryDto.toModel() = ProductCategory(name,urlEncodedName)
