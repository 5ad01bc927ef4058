/*
 * Implements GetPriceStringsUseCase by turning the raw full price, monthly payment and down
 * payment amounts into unstyled AnnotatedStrings, with no currency or number formatting.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import androidx.compose.ui.text.AnnotatedString
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductDetailStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductPricing
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.PaymentPlanStrings
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.PriceStrings

class FakeGetPriceStringsUseCase : GetPriceStringsUseCase {

    override fun invoke(
        prices: ProductPricing,
        productDetailStrings: ProductDetailStrings,
    ): PriceStrings {
        // String templates render a missing value as the text "null", so an absent fullPrice or
        // payment plan yields "null" rather than an empty string.
        val fullPrice = "${prices.fullPrice?.amount}"
        val monthlyPayment = "${prices.paymentPlan?.monthlyPrice?.amount}"
        val dueToday = "${prices.paymentPlan?.downPayment?.amount}"


        return PriceStrings(
            fullPrice = AnnotatedString(fullPrice),
            paymentPlanStrings = PaymentPlanStrings(
                monthlyPayments = AnnotatedString(monthlyPayment),
                dueToday = AnnotatedString(dueToday),
            )
        )
    }
}
