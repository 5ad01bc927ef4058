/*
 * Defines the serializable promo-pricing response wrapper and extension functions that turn each
 * response DTO into its domain model. Conversion runs top-down: a product maps its SKUs, and each
 * SKU maps its FRP price, its list of CRP prices and its promotions. CRP prices then map their
 * monthly payments, and promotions map their credits and discounts. Optional numeric and text
 * fields get 0 or empty defaults, so the domain objects hold non-null values for them, while
 * absent promotional credits and discount values stay null.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.promopricing.model.ApplicablePromotion
import com.valsaro.feature.commerce.domainmodule.promopricing.model.CrpPrice
import com.valsaro.feature.commerce.domainmodule.promopricing.model.DiscountValue
import com.valsaro.feature.commerce.domainmodule.promopricing.model.FrpPrice
import com.valsaro.feature.commerce.domainmodule.promopricing.model.MonthlyPayment
import com.valsaro.feature.commerce.domainmodule.promopricing.model.ProductPromoPricing
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingSku
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromotionalCredit

@Serializable
data class PromoPricingResponseDto(
    val products: List<ProductPromoPricingDto>
)

fun ProductPromoPricingDto.toModel(): ProductPromoPricing = ProductPromoPricing(
    skus = skus.map { dto ->
        dto.toModel()
    }
)

fun SkuDto.toModel(): PromoPricingSku = PromoPricingSku(
    id = id,
    skuCode = skuCode,
    frpPrice = frpPrice.toModel(),
    crpPrices = crpPrices.map { it.toModel() },
    isOnSale = isOnSale,
    isMonthlyPaymentAvailable = isMonthlyPaymentAvailable,
    subCategory = subCategory,
    applicablePromotions = applicablePromotions.map { it.toModel() }
)

fun FrpPriceDto.toModel(): FrpPrice = FrpPrice(
    listPrice = listPrice,
    displayListPrice = displayListPrice,
    salePrice = salePrice,
    displaySalePrice = displaySalePrice,
    discountPercent = discountPercent
)

fun CrpPriceDto.toModel(): CrpPrice = CrpPrice(
    downPayment = downPayment,
    displayDownPayment = displayDownPayment,
    monthlyPayment = monthlyPayment.toModel(),
    contractTerm = contractTerm,
    crp = crp
)

/**
 * A missing discountedMonthlyAmount or rebateAmount becomes 0.0, so a payment sent without that
 * data maps the same as one with a zero amount.
 */
fun MonthlyPaymentDto.toModel(): MonthlyPayment = MonthlyPayment(
    listPrice = listPrice,
    displayListPrice = displayListPrice,
    salePrice = salePrice,
    displaySalePrice = displaySalePrice,
    discountPercent = discountPercent,
    discountedMonthlyAmount = discountedMonthlyAmount ?: 0.0,
    rebateAmount = rebateAmount ?: 0.0
)

/**
 * promotionalCredits and discountValue stay null when absent, which keeps them distinct from an
 * empty credit list, and a null groupPromoId becomes an empty string.
 */
fun ApplicablePromotionDto.toModel(): ApplicablePromotion = ApplicablePromotion(
    promoId = promoId,
    promoDisplayName = promoDisplayName,
    promotionalCredits = promotionalCredits?.map { it.toModel() },
    discountValue = discountValue?.toModel(),
    promoLongDescription = promoLongDescription,
    groupPromoId = groupPromoId.orEmpty(),
    promotionTypes = promotionTypes
)

/**
 * A credit sent without recurring fields maps to recurringAmount 0.0, empty recurringAmountDisplay
 * text and contractTerm 0.
 */
fun PromotionalCreditDto.toModel(): PromotionalCredit = PromotionalCredit(
    amount = amount,
    display = display,
    recurringAmount = recurringAmount ?: 0.0,
    recurringAmountDisplay = recurringAmountDisplay.orEmpty(),
    contractTerm = contractTerm ?: 0,
    creditType = creditType
)

fun DiscountValueDto.toModel(): DiscountValue = DiscountValue(
    amount = amount,
    display = display
)
