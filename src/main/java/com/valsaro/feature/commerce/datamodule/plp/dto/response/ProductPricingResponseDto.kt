/*
 * Converts the pricing response DTOs into domain models, with one extension function per DTO type.
 * ProductPricingDto.toModel is the entry point and calls down through the nested mappers: CRP
 * prices reach MonthlyPayments and Promotions, and promotions reach PromotionalCredits and
 * DiscountValue. Values are copied field by field without computation, and the only shaping is how
 * missing lists are handled.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.plp.model.CrpPrices
import com.valsaro.feature.commerce.domainmodule.plp.model.DiscountValue
import com.valsaro.feature.commerce.domainmodule.plp.model.FrpPrices
import com.valsaro.feature.commerce.domainmodule.plp.model.MonthlyPayments
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing
import com.valsaro.feature.commerce.domainmodule.plp.model.Promotion
import com.valsaro.feature.commerce.domainmodule.plp.model.PromotionalCredits
import com.valsaro.feature.commerce.domainmodule.plp.model.Promotions

/**
 * Null crpPrices or frpPrice become empty lists, while null promotions stay null; for crpPrices
 * [[a, b], [c]] the result holds mapped a and b, and c is dropped.
 */
fun ProductPricingDto.toModel(): ProductPricing =
    ProductPricing(
        defaultSku = defaultSku,
        // Only the first group of CRP prices is mapped
        crpPrices = (crpPrices?.firstOrNull() ?: emptyList()).map { it.toModel() },
        frpPrice = (frpPrice ?: emptyList()).map { it.toModel() },
        subCategory = subCategory,
        promotions = promotions?.map { it.toModel() },
    )

/**
 * A null monthlyPayment stays null, but null promotions becomes an empty list.
 */
fun CrpPriceDto.toModel(): CrpPrices =
    CrpPrices(
        downPayment = downPayment,
        displayDownPayment = displayDownPayment,
        monthlyPayment = monthlyPayment?.toModel(),
        contractTerm = contractTerm,
        crp = crp,
        promotions = (promotions ?: emptyList()).map { it.toModel() },
    )

/**
 * Discount and rebate figures are copied as received, not recomputed from list and sale prices.
 */
fun MonthlyPaymentsDto.toModel(): MonthlyPayments =
    MonthlyPayments(
        listPrice = listPrice,
        displayListPrice = displayListPrice,
        salePrice = salePrice,
        displaySalePrice = displaySalePrice,
        discountPercent = discountPercent,
        discountedMonthlyAmount = discountedMonthlyAmount,
        rebateAmount = rebateAmount,
    )

fun FrpPricesDto.toModel(): FrpPrices =
    FrpPrices(
        listPrice = listPrice,
        displayListPrice = displayListPrice,
        salePrice = salePrice,
        displaySalePrice = displaySalePrice,
        discountPercent = discountPercent,
    )

/**
 * Missing promotionalCredits or discountValue stay null here rather than defaulting to empty.
 */
fun PromotionsDto.toModel(): Promotions =
    Promotions(
        promoId = promoId,
        promoDisplayName = promoDisplayName,
        promotionalCredits = promotionalCredits?.map { it.toModel() },
        discountValue = discountValue?.toModel(),
        promoLongDescription = promoLongDescription,
    )

fun PromotionalCreditsDto.toModel(): PromotionalCredits =
    PromotionalCredits(
        amount = amount,
        display = display,
        recurringAmount = recurringAmount,
        recurringAmountDisplay = recurringAmountDisplay,
        contractTerm = contractTerm,
        creditType = creditType,
    )

fun DiscountValueDto.toModel(): DiscountValue =
    DiscountValue(
        amount = amount,
        display = display,
    )

/**
 * Maps a single promotion entry; a null discountValue stays null.
 */
fun PromotionDto.toModel(): Promotion =
    Promotion(
        promoType = promoType,
        discountValue = discountValue?.toModel(),
        promoName = promoName,
        promoId = promoId,
    )
