/*
 * Takes each cart detail and events history pair and writes billing values derived from it into
 * CreditCheckStatusViewModel and its repositories. It records the post-policy-period flag, the
 * autopay selection and a per-line autopay discount. It then sets deposit due and monthly price on
 * the state, saves them to paymentInfoRepository and reports analytics on whether a deposit is
 * needed.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse

import kotlinx.coroutines.flow.FlowCollector

class CartDetailsCollector(private val model: CreditCheckStatusViewModel) :
    FlowCollector<Pair<CartDetailResponse, EventsHistoryResponse>> {
    override suspend fun emit(value: Pair<CartDetailResponse, EventsHistoryResponse>) {
        model.apply {

            lineInfoRepository.apply {
                saveInThePostPolicyPeriod(value.second.autoPayDiscountFlags != null && value.second.autoPayDiscountFlags!!.inThePostPolicyPeriod)
            }
            autopaySelected = value.first.autoPaySelected
            // Per-line share of the cart's autopay promotion, otherwise the repository default
            val cartAutopayDiscount = value.first.quoteShoppingCart.cart.pricing.subTotal.promotions.find { it.promoType == "auto_pay" }
            autopayDiscount = if (cartAutopayDiscount != null) {
                // A zero or negative promotion amount falls back to the default; for example, an
                // amount of 30 over 4 lines yields 7 after truncation.
                if (cartAutopayDiscount.discountValue.amount > 0) {
                    (cartAutopayDiscount.discountValue.amount / value.first.quoteShoppingCart.cart.lines.size).toInt()
                } else lineInfoRepository.getDefaultAutopayDiscount().toInt()
            } else lineInfoRepository.getDefaultAutopayDiscount().toInt()

            // A missing total or price counts as 0, so that cart is treated as needing no deposit.
            identityCheckStatusState = identityCheckStatusState.copy(
                depositDue = value.first.quoteShoppingCart.cart.pricing.total?.payNowPrice?.salePrice?.amount
                    ?: 0f,
                monthlyPrice = value.first.quoteShoppingCart.cart.pricing.total?.monthlyPrice?.salePrice?.amount
                    ?: 0f
            )
            paymentInfoRepository.apply {
                saveDepositDue(identityCheckStatusState.depositDue)
                saveAutoPayDiscount(autopayDiscount)
                // Missing autoPayDiscountDetails defaults to requiring verification of the payment
                // method.
                saveNeedToVerifyPaymentMethodForAutoPayDiscount(value.first.autoPayDiscountDetails?.verifyPaymentMethodForAutoPayDiscount
                    ?: true)
            }
            analyticsSwitchingCreditCheck(needDeposit = identityCheckStatusState.depositDue > 0)
        }
    }
}
