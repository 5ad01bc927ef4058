/*
 * Builds a two-part screen-reader description for a payment card, combining its type with an
 * ending label that the view model fills in.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.valsaro.feature.commerce.domainmodule.checkout.model.PaymentCardInfo

internal class PlaceOrderScreenPaymentMethodViewClosure2x1x1x2x2x1(
    private val paymentCardInfo: PaymentCardInfo,
    private val viewModel: PlaceOrderViewModel,
    private val paymentEndingLabel: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The newline separates the two parts; replaceDisplayName receives the label and the
        // card's last4numbers value.
        semantics.contentDescription = paymentCardInfo.cardType + "\n" +
                viewModel.replaceDisplayName(
                    paymentEndingLabel,
                    paymentCardInfo.last4numbers,
                )
    }
}
