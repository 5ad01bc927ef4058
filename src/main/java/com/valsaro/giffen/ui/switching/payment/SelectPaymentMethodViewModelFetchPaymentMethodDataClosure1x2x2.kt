/*
 * Adds one level of nesting to the combined result, so readers reach the profile as first.first
 * and the payment methods as first.second.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto

// Pairs the profile/payment-methods pair with the switch content.
internal class SelectPaymentMethodViewModelFetchPaymentMethodDataClosure1x2x2 :
    suspend (Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent) ->
    Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent> {
    /**
     * The incoming pair is kept whole rather than flattened, and the content becomes second.
     */
    override suspend fun invoke(
        pair: Pair<ProfileResponseDto, PaymentMethodsResponse>,
        content: SwitchAEMContent
    ): Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent> =
        pair to content
}
