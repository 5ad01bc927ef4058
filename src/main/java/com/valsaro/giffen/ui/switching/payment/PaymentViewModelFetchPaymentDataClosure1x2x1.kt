/*
 * Joins a profile response and a payment-methods response into one Pair, with the profile first,
 * so both results travel on together as a single value.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto

internal class PaymentViewModelFetchPaymentDataClosure1x2x1 :
    suspend (ProfileResponseDto, PaymentMethodsResponse) -> Pair<ProfileResponseDto, PaymentMethodsResponse> {
    override suspend fun invoke(
        profileResponseDto: ProfileResponseDto,
        paymentMethodsResponse: PaymentMethodsResponse,
    ): Pair<ProfileResponseDto, PaymentMethodsResponse> = profileResponseDto to paymentMethodsResponse
}
