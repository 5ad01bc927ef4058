/*
 * Wraps the nested profile, payment-methods and terms value together with the switch AEM content,
 * which adds one more level of Pair nesting.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto

internal class PaymentViewModelFetchPaymentDataClosure1x2x3 :
    suspend (Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, Term?>, SwitchAEMContent) -> Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, Term?>, SwitchAEMContent> {
    override suspend fun invoke(
        intermediateData: Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, Term?>,
        switchAemContent: SwitchAEMContent
    ): Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, Term?>, SwitchAEMContent> {
        // Nothing is unpacked, so a reader finds the profile at result.first.first.first, the
        // terms at result.first.second and the content at result.second.
        return intermediateData to switchAemContent
    }
}
