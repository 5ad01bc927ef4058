/*
 * Extends the pair of profile and payment-methods responses with the auto-pay terms taken from the
 * legal terms, giving a nested pair whose second part is a nullable Term.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto

internal class PaymentViewModelFetchPaymentDataClosure1x2x2 :
    suspend (Pair<ProfileResponseDto, PaymentMethodsResponse>, LegalTerms) -> Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, Term?> {
    override suspend fun invoke(
        profileResponseDtoAndPaymentMethodsResponse: Pair<ProfileResponseDto, PaymentMethodsResponse>,
        legalTerms: LegalTerms
    ): Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, Term?> {
        // Only autoPayTerms is kept, and the rest of the LegalTerms is dropped at this step.
        return profileResponseDtoAndPaymentMethodsResponse to legalTerms.autoPayTerms
    }
}
