/*
 * Builds the price texts for a product from a promo pricing SKU, using the shared string helpers
 * monthlyPriceString, dueTodayString and fullPriceString. A full price line is always produced. A
 * payment plan pair (monthly text and due-today text) is produced only when the SKU has CRP
 * prices. The result is packed into PriceStrings together with the disclaimer fine print.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingSku
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.PriceType
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductDetailStrings
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.PaymentPlanStrings
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.PriceStrings

class GetPriceStringsFromPromoPricingUseCase {
    operator fun invoke(promoPricing: PromoPricingSku, productDetailStrings: ProductDetailStrings): PriceStrings {
        // An empty crpPrices list yields null paymentPlanStrings, and this check also keeps the
        // first() calls below from throwing on an empty list.
        val paymentPlanStrings: PaymentPlanStrings? = if (promoPricing.crpPrices.isEmpty()) {
            null
        } else {
            // Only the first CRP entry feeds the monthly, duration and down payment values; any
            // further entries are ignored.
            val monthlyPrice = promoPricing.crpPrices.first().monthlyPayment.listPrice
            val salePrice = promoPricing.crpPrices.first().monthlyPayment.salePrice
            val duration = promoPricing.crpPrices.first().contractTerm
            val discountedMonthlyAmount = promoPricing.crpPrices.first().monthlyPayment.discountedMonthlyAmount
            // A discountedMonthlyAmount above 0.0 makes monthlyPriceString strike through the
            // regular amount and show the discounted amount in bold.
            val monthlyPriceText = monthlyPriceString(
                price = PriceType.Monthly(
                    amount = monthlyPrice,
                    saleAmount = salePrice,
                    discountedMonthlyAmount = discountedMonthlyAmount,
                    isoCode = "USD",
                    duration = duration
                ),
                durationStringTemplate = productDetailStrings.paymentsDurationRaw
            )

            val dueTodayText = dueTodayString(
                price = PriceType.DownPayment(amount = promoPricing.crpPrices.first().downPayment),
                dueTodayLabel = productDetailStrings.dueTodayLabel,
                dueTodayAnnotatedLabel = productDetailStrings.dueTodayAnnotatedLabel
            )
            PaymentPlanStrings(
                monthlyPayments = monthlyPriceText,
                dueToday = dueTodayText
            )
        }

        // The full price text uses the FRP sale price, whereas toProductPricing builds its full
        // price from the FRP list price.
        val fullPriceText = fullPriceString(
            price = PriceType.Full(amount = promoPricing.frpPrice.salePrice, isoCode = "USD"),
            fullPriceLabel = productDetailStrings.fullPriceLabel,
            plusTaxLabel = productDetailStrings.plusTaxLabel
        )
        // finePrint comes from disclaimerLabel here, while GetPriceStringsUseCaseImpl uses
        // priceFinePrint.
        return PriceStrings(
            fullPrice = fullPriceText,
            paymentPlanStrings = paymentPlanStrings,
            finePrint = productDetailStrings.disclaimerLabel
        )
    }
}
