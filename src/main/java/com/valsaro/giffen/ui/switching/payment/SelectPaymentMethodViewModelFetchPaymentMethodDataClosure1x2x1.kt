/*
 * Joins two fetched results into one value without checking, copying or fetching anything.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto

// Pairs the profile with its payment methods.
internal class SelectPaymentMethodViewModelFetchPaymentMethodDataClosure1x2x1 :
    suspend (ProfileResponseDto, PaymentMethodsResponse) -> Pair<ProfileResponseDto, PaymentMethodsResponse> {
    /**
     * Neither argument is validated, and the profile always becomes first and the methods second.
     */
    override suspend fun invoke(
        profile: ProfileResponseDto,
        methods: PaymentMethodsResponse
    ): Pair<ProfileResponseDto, PaymentMethodsResponse> =
        profile to methods
}
