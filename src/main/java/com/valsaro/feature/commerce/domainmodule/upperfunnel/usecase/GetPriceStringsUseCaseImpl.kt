/*
 * Formats a ProductPricing into PriceStrings, where the full price, the payment plan, and the
 * plan's monthly and down payment parts are each optional. Each part that is present goes through
 * the shared helper for that kind of price. A missing full price, monthly price or down payment
 * falls back through orEmpty. A missing payment plan leaves paymentPlanStrings null, so callers
 * can tell "no plan" apart from a plan with empty parts.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.extension.orEmpty
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductDetailStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductPricing
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.PaymentPlanStrings
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.PriceStrings

@Deprecated("Use : GetPriceStringsFromPromoPricingUseCase")
class GetPriceStringsUseCaseImpl : GetPriceStringsUseCase {
    override operator fun invoke(
        prices: ProductPricing,
        productDetailStrings: ProductDetailStrings,
    ): PriceStrings {
        // The full price here is whatever PriceType the pricing holds; toProductPricing fills it
        // from the FRP list price, not the sale price.
        val fullPriceText = prices.fullPrice?.let {
            fullPriceString(
                price = it,
                fullPriceLabel = productDetailStrings.fullPriceLabel,
                plusTaxLabel = productDetailStrings.plusTaxLabel,
            )
        }.orEmpty()
        // PaymentPlanStrings is created whenever paymentPlan exists, even when both of its inner
        // prices are null.
        val paymentPlanStrings = prices.paymentPlan?.let { paymentPlan ->
            PaymentPlanStrings(
                monthlyPayments = paymentPlan.monthlyPrice?.let {
                    monthlyPriceString(
                        price = it,
                        durationStringTemplate = productDetailStrings.paymentsDurationRaw,
                    )
                }.orEmpty(),
                dueToday = paymentPlan.downPayment?.let {
                    dueTodayString(
                        price = it,
                        dueTodayLabel = productDetailStrings.dueTodayLabel,
                        dueTodayAnnotatedLabel = productDetailStrings.dueTodayAnnotatedLabel,
                    )
                }.orEmpty(),
            )
        }

        // The fine print uses priceFinePrint, unlike the promo pricing use case, which uses
        // disclaimerLabel.
        return PriceStrings(
            fullPrice = fullPriceText,
            paymentPlanStrings = paymentPlanStrings,
            finePrint = productDetailStrings.priceFinePrint,
        )
    }
}
