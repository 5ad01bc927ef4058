/*
 * Extension functions copy the product DTOs into domain models field by field;
 * ProductListDto.toModel calls the SKU, color and DccAmountDto mappers, and SkuDto.toModel calls
 * the image and SIM ones. Null nested lists and objects stay null instead of becoming empty.
 */
@file:JvmName("ProductListResponseDtoKt")

package com.valsaro.feature.commerce.datamodule.plp.dto.response

import com.valsaro.feature.commerce.domainmodule.plp.model.ColorOptions
import com.valsaro.feature.commerce.domainmodule.plp.model.DccAmount
import com.valsaro.feature.commerce.domainmodule.plp.model.Images
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList
import com.valsaro.feature.commerce.domainmodule.plp.model.Sims
import com.valsaro.feature.commerce.domainmodule.plp.model.Sku

/**
 * thumbnailUrl is null when skus is null or no SKU's code equals defaultSKU, but an empty string
 * when that SKU exists yet has no thumbnail image.
 */
fun ProductListDto.toModel(): ProductList = ProductList(
    familyName = familyName,
    manufacturer = manufacturer,
    operatingSystem = operatingSystem,
    urlEncodedFamilyName = urlEncodedFamilyName,
    averageStarRating = averageStarRating,
    ratingsCount = ratingsCount,
    colorOptions = colorOptions?.map { it.toModel() },
    defaultSKU = defaultSKU,
    skus = skus?.map { it.toModel() },
    network = network,
    thumbnailUrl = skus?.firstOrNull { it.skuCode == defaultSKU }?.toThumbnail(),
    dccAmount = dccAmount?.toModel()
)

fun SkuDto.toModel(): Sku = Sku(
    id = id,
    skuCode = skuCode,
    images = images?.map { it.toModel() },
    sims = sims?.map { it.toModel() },
    simType = simType
)

fun ImageDto.toModel(): Images = Images(
    imgtype = imgtype,
    url = url,
    imgcode = imgcode
)

fun SimsDto.toModel(): Sims = Sims(
    defaultSim = defaultSim,
    simSubType = simSubType,
    simType = simType,
    slotCount = slotCount
)

fun ColorOptionDto.toModel(): ColorOptions = ColorOptions(
    name = name,
    imagePath = imagePath
)

// URL of the first image whose type mentions "ThumbNail", or an empty string
fun SkuDto.toThumbnail(): String {
    // A null imgtype is treated as empty, so it never matches; the match is case-sensitive, so
    // "thumbnail" fails.
    return images?.find {
        (it.imgtype ?: "").contains("ThumbNail")
    }?.url ?: ""
}

fun DccAmountDto.toModel() : DccAmount = DccAmount(
    listPrice = listPrice,
    salePrice = salePrice
)
