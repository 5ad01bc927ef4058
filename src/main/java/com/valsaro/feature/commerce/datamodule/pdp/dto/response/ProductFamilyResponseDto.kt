/*
 * Turns a decoded product family response into the upper-funnel domain models. The wrapper DTO
 * only carries the family. ProductFamilyDto.toModel copies scalar fields as-is and hands each
 * nested object or list to the matching smaller toModel extension. SkuDto.toModel in turn fans out
 * to prices, promotions, images, badges, sims and availability. All mappers are internal, so only
 * code in this module can call them.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.datamodule.plp.dto.response.DccAmountDto
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AdditionalSpecifications
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Availability
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Badges
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ColorOptions
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.CrpPrices
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.DccAmount
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.FrpPrices
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.FrpPromotion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Images
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.KeyFeatures
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.MemoryOptions
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductCategory
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductFamily
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Sim
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Sku

/**
 * The family sits under the productFamily key, and this field has no default.
 * kotlinx.serialization therefore fails decoding when that key is missing instead of producing
 * null.
 */
@Serializable
data class ProductFamilyResponseDto(
    val productFamily: ProductFamilyDto
)

/**
 * Each nested list is mapped element by element, and Kotlin's map keeps the order. A null list
 * stays null rather than becoming empty, so callers can still tell an absent list from an empty
 * one. Fields like attributes, otherFeatures and boxContents are passed through without
 * conversion.
 */
internal fun ProductFamilyDto.toModel(): ProductFamily = ProductFamily(
    familyCode = familyCode,
    familyName = familyName,
    productFamilyCategory = productFamilyCategory,
    urlEncodedFamilyName = urlEncodedFamilyName,
    manufacturer = manufacturer,
    ratingsCount = ratingsCount,
    deviceRank = deviceRank,
    colorOptions = colorOptions?.map { it.toModel() },
    memoryOptions = memoryOptions?.map { it.toModel() },
    operatingSystem = operatingSystem,
    averageStarRating = averageStarRating,
    defaultSKU = defaultSKU,
    skus = skus?.map { it.toModel() },
    subType = subType,
    productSubCategory = productSubCategory,
    productCategory = productCategory?.toModel(),
    sskRequired = sskRequired,
    longDescription = longDescription,
    attributes = attributes,
    keyFeatures = keyFeatures?.map { it.toModel() },
    additionalSpecifications = additionalSpecifications?.map { it.toModel() },
    otherFeatures = otherFeatures,
    boxContents = boxContents,
    network = network,
    dccAmount= dccAmount?.toModel()
)

/**
 * Follows the same null-preserving pattern. For example, a null crpPrices gives null, and two
 * CrpPriceDto entries give two CrpPrices in the same order. Fields like availableCartPromotions
 * and imeiSetup pass through unchanged.
 */
internal fun SkuDto.toModel(): Sku = Sku(
    id = id,
    sku = sku,
    skuCode = skuCode,
    upcCode = upcCode,
    badges = badges?.map { it.toModel() },
    images = images?.map { it.toModel() },
    simType = simType,
    color = color,
    memory = memory,
    availability = availability?.toModel(),
    frpPrice = frpPrice?.toModel(),
    frpPromotions = frpPromotions?.map { it.toModel() },
    crpPrices = crpPrices?.map { it.toModel() },
    isOnSale = isOnSale,
    isMonthlyPaymentAvailable = isMonthlyPaymentAvailable,
    availableCartPromotions = availableCartPromotions,
    sims = sims?.map { it.toModel() },
    imeiSetup = imeiSetup,
)

internal fun FrpPriceDto.toModel(): FrpPrices = FrpPrices(
    listPrice = listPrice,
    displayListPrice = displayListPrice,
    salePrice = salePrice,
    displaySalePrice = displaySalePrice,
    discountPercent = discountPercent
)

internal fun FrpPromotionDto.toModel(): FrpPromotion = FrpPromotion(
    promoId = promoId,
    longDescription = longDescription,
    promoName = promoName
)

/**
 * monthlyPayment is the only field here converted through its own toModel. promotions, crp and
 * contractTerm are handed over as they are.
 */
internal fun CrpPriceDto.toModel(): CrpPrices = CrpPrices(
    downPayment = this.downPayment,
    displayDownPayment = this.displayDownPayment,
    monthlyPayment = monthlyPayment?.toModel(),
    contractTerm = this.contractTerm,
    crp = this.crp,
    promotions = this.promotions
)

internal fun ImageDto.toModel(): Images = Images(
    imgtype = imgtype,
    url= url,
    imgcode = imgcode,
)

internal fun BadgeDto.toModel(): Badges = Badges(
    label = label
)

internal fun SimDto.toModel(): Sim = Sim(
    defaultSim = defaultSim,
    simType = simType,
    slotCount = slotCount,
    simSubType = simSubType
)

/**
 * label and value are passed by position, so they bind to the first two constructor parameters of
 * AdditionalSpecifications. If that constructor's parameter order changes, these arguments must be
 * reordered too.
 */
internal fun AdditionalSpecificationDto.toModel(): AdditionalSpecifications = AdditionalSpecifications(
    label,
    value
)

internal fun AvailabilityDto.toModel(): Availability = Availability(
    availabilityStatus = availabilityStatus,
    preorderCapable = preorderCapable,
    estimatedShippingFromDateTime = estimatedShippingFromDateTime,
    estimatedShippingToDateTime = estimatedShippingToDateTime
)

/**
 * DccAmountDto is imported from the plp response package. listPrice and salePrice are passed by
 * position, so DccAmount's parameters must stay in that order.
 */
internal fun DccAmountDto.toModel(): DccAmount = DccAmount(
    listPrice,salePrice
)

/**
 * Positional like the specification mapper: label first, then value.
 */
internal fun KeyFeatureDto.toModel(): KeyFeatures = KeyFeatures(
    label,
    value
)

internal fun MemoryOptionDto.toModel(): MemoryOptions = MemoryOptions(
    name
)

/**
 * The arguments are named, so the order of ColorOptions parameters does not matter here.
 */
internal fun ColorOptionDto.toModel():ColorOptions = ColorOptions(
    name = name,
    imagePath = imagePath
)

internal fun ProductCategoryDto.toModel(): ProductCategory = ProductCategory(
    name =name,
    urlEncodedName = urlEncodedName
)
