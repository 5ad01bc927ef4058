/*
 * Maps mock product-query response objects and the imported review Product type into domain
 * models. Variants become SimpleProduct values, raw price entries become a ProductPricing split
 * into full price, payment plan and taxes, and review statistics become a summary plus a rating
 * list. toSimpleProduct relies on mapPrices, and toReviewStatistics relies on toSummary. Most
 * missing fields fall back to empty strings, zeros or nulls, and only a variant without its key
 * fields is rejected.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valdelio.bvandroidsdk.Product
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.PaymentPlan
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.PriceType
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductPricing
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewStatistics
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewSummary
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.getOverallRatingContentDescription
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.toReviewRatingList
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SimpleProduct
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf

/**
 * Yields null when attributes is null, when no attribute has the code, or when the match has no
 * label. On duplicate codes the first one wins.
 */
private fun MockProductsQueryResponse.Variant.findAttributeLabel(attributeCode: String): String? {
    return attributes?.find { it?.code == attributeCode }?.label
}

/**
 * Unknown type strings give null, and a missing value becomes 0.0. For example, type
 * "monthly_price" with value 41.5 gives Monthly(41.5, currency, 24). Taxes always get null as the
 * third argument.
 */
private fun MockProductsQueryResponse.PriceDto.toPriceType(): PriceType? {
    val priceValue = value ?: 0.0
    return when (type) {
        "full_price" -> PriceType.Full(priceValue, currency)
        "applied_taxes" -> PriceType.Taxes(priceValue, currency, null)
        "down_payment" -> PriceType.DownPayment(priceValue, currency)
        "monthly_price" -> PriceType.Monthly(priceValue, isoCode = currency, duration = 24)
        else -> null
    }
}

/**
 * Only the first entry of each price type is kept, and filterIsInstance drops the null results of
 * unknown types. When prices is null, all parts are null but a PaymentPlan is still built.
 */
fun MockProductsQueryResponse.Product.mapPrices(): ProductPricing {
    val prices = prices?.map { it?.toPriceType() }
    val full = prices?.filterIsInstance<PriceType.Full>()?.firstOrNull()
    val monthly = prices?.filterIsInstance<PriceType.Monthly>()?.firstOrNull()
    val downPayment = prices?.filterIsInstance<PriceType.DownPayment>()?.firstOrNull()
    val installments = PaymentPlan(monthly, downPayment)
    val taxes = prices?.filterIsInstance<PriceType.Taxes>()?.firstOrNull()
    return ProductPricing(full, installments, taxes)
}

/**
 * A missing rating distribution becomes an empty persistent list instead of null.
 */
fun Product.toReviewStatistics(reviewsStrings: ReviewsStrings): ReviewStatistics {
    val summary = toSummary(reviewsStrings)
    val statistics = reviewStatistics?.ratingDistribution?.toReviewRatingList() ?: persistentListOf()

    return ReviewStatistics(summary, statistics)
}

/**
 * Returns null unless sku, color and storage capacity are all present. Every other field falls
 * back to a default.
 */
fun MockProductsQueryResponse.Variant.toSimpleProduct(itemName: String): SimpleProduct? {
    val sku = product?.sku
    val color = findAttributeLabel("color")
    val storageCapacity = findAttributeLabel("phone_memory")
    val availability = findAttributeLabel("availability")
    val estimatedShipDateFrom = findAttributeLabel("estimated_ship_date_from")
    val estimatedShipDateTo = findAttributeLabel("estimated_ship_date_to")
    val colorSwatchUrl = findAttributeLabel("color_swatch_url") ?: ""

    if (sku == null || color == null || storageCapacity == null) {
        return null
    }

    // LocalDate.parse expects ISO form such as yyyy-MM-dd, and any label that fails to parse
    // becomes null instead of throwing.
    val parsedFromDate =
        estimatedShipDateFrom?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
    val parsedToDate = estimatedShipDateTo?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

    // Images with no url or label get empty strings, and their position is passed through even
    // when it is null.
    val productImages = product?.media_gallery?.gallery?.map { image ->
        ProductImage(image?.url ?: "", image?.label ?: "", image?.position)
    } ?: emptyList()

    // The label must equal an AvailabilityStatus constant name exactly, including case, because
    // valueOf throws otherwise and the failure becomes null.
    val availabilityStatus =
        availability?.let { runCatching { AvailabilityStatus.valueOf(it) }.getOrNull() }
    val id = product?.uid ?: ""
    // A null product yields a default ProductPricing rather than null.
    val prices = product?.mapPrices() ?: ProductPricing()

    return SimpleProduct(
        sku,
        id,
        productImages,
        color,
        storageCapacity,
        itemName,
        1.0,
        colorSwatchUrl,
        availabilityStatus,
        parsedFromDate,
        parsedToDate,
        prices,
    )
}

/**
 * Missing statistics give a rating of 0f and a count of 0, and those zeros still go into the
 * content description.
 */
fun Product.toSummary(
    reviewsStrings: ReviewsStrings,
): ReviewSummary {
    val averageRating = reviewStatistics?.averageOverallRating ?: 0f
    val totalRating = reviewStatistics?.totalReviewCount ?: 0

    val contentDescription =
        getOverallRatingContentDescription(reviewsStrings, averageRating, totalRating)

    return ReviewSummary(
        totalRating,
        averageRating,
        displayName ?: "",
        contentDescription,
    )
}

/**
 * Swaps each line feed for a space, so "a\nb" becomes "a b". Carriage returns are left in place.
 */
fun String.trimNewlines(): String {
    return replace('\n', ' ')
}
