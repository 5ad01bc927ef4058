/*
 * Every branch first sends updateAutopay for the cart through fetchDabResData, and the update's
 * own value is never emitted. Modes other than the two named ones opt in and emit true with the
 * cart id at most once, because zip stops when the one-value flowOf(cartId) ends.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.payment.AutoPayDiscountEligibilityRequest
import com.valsaro.giffen.core.payment.UpdateAutopayRequest
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

/**
 * Updates the autopay setting of the cart according to the current mode and emits
 * whether the autopay discount applies, paired with the cart id.
 */
internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure3(
    private val model: AutoPayDetailsViewModel,
) : suspend (String) -> Flow<Pair<Boolean, String>> {

    /**
     * The mode is read once, when invoke runs, so the branch stays fixed for the returned flow
     * even if the mode changes before collection.
     */
    override suspend fun invoke(cartId: String): Flow<Pair<Boolean, String>> =
        when (model.autoPayDetailsMode) {
            // Opt-out sends autoPaySelected = false and hands each result to the 3x1 closure built
            // with the cart id; flatMapConcat finishes each inner flow before taking the next
            // value.
            AutoPayDetailsMode.AUTOPAY_OPTOUT -> {
                model.dabRepository.updateAutopay(
                    cartId = cartId,
                    request = UpdateAutopayRequest(autoPaySelected = false)
                )
                    .fetchDabResData()
                    .flatMapConcat(AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure3x1(cartId))
            }

            // zip pairs update results with eligibility responses one to one and stops at the
            // shorter flow; flattenConcat then runs each pair's inner flow in turn.
            AutoPayDetailsMode.AUTOPAY_OPTIN_CHECK -> model.dabRepository.updateAutopay(
                cartId = cartId,
                request = UpdateAutopayRequest(autoPaySelected = true)
            )
                .fetchDabResData()
                .zip(model.fetchDiscountEligibility()) { _, response ->
                    // An indicator of "Y" or "U" counts as eligible for the discount
                    model.dabRepository.autoPayDiscountEligibility(
                        cartId = cartId,
                        request = AutoPayDiscountEligibilityRequest(autoPayOptInStatus = response.payment.paymentDiscount.paymentMethodDiscountEligibilityIndicator in listOf("Y", "U"))
                    )
                        .fetchDabResData()
                        .flatMapConcat {
                            // The flag comes from the same indicator that was sent in the request,
                            // not from the eligibility call's result, so indicator "N" sends false
                            // and emits false to cartId.
                            val isEligible = response.payment.paymentDiscount.paymentMethodDiscountEligibilityIndicator in listOf("Y", "U")
                            flowOf(isEligible to cartId)
                        }
                }
                .flattenConcat()

            else -> model.dabRepository.updateAutopay(
                cartId = cartId,
                request = UpdateAutopayRequest(autoPaySelected = true)
            )
                .fetchDabResData()
                .zip(flowOf(cartId)) { _, eligibleCardId ->
                    true to eligibleCardId
                }
        }
}
