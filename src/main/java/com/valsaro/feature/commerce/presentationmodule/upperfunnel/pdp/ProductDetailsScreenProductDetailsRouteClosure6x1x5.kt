/*
 * Receives a PaymentOption and hands it unchanged to the view model's updatePaymentOption, keeping
 * no state of its own.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption

class ProductDetailsScreenProductDetailsRouteClosure6x1x5(private val viewModel: ProductDetailsViewModel) : (PaymentOption) -> Unit {
    override fun invoke(paymentOption: PaymentOption) = viewModel.updatePaymentOption(paymentOption)
}
