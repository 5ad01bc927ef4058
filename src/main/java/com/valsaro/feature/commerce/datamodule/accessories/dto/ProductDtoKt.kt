/*
 * Maps a ProductDto onto the domain Product, converting its nested category, colour options and
 * SKUs.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.Product

fun ProductDto.toModel() : Product {
    // Arguments are positional, so their order must follow Product's constructor; null
    // colorOptions or skus become empty lists, so Product always gets non-null lists.
    return Product(averageStarRating,
        colorOptions?.map{it.toModel()}?: emptyList(),
        defaultSKU,
        deviceRank,
        familyCode,
        familyName,
        longDescription,
        manufacturer,
        network,
        operatingSystem,
        productCategory.toModel(),
        productFamilyCategory,
        ratingsCount,
        skus?.map{it.toModel()}?: emptyList(),
        sskRequired,
        subType,
        urlEncodedFamilyName)

}
