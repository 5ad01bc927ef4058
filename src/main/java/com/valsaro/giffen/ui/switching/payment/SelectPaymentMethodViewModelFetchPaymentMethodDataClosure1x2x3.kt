/*
 * Adds the last element, giving three levels: profile at first.first.first, methods at
 * first.first.second, content at first.second and the eligible types at second.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.config.model.GiffenConfig
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto

// Pairs the collected data with the autopay-discount eligible types from the config.
internal class SelectPaymentMethodViewModelFetchPaymentMethodDataClosure1x2x3 :
    suspend (Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, GiffenConfig) ->
    Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>> {
    /**
     * Only the list from the config's prospectUnauth section is kept, and the rest of the config
     * is dropped.
     */
    override suspend fun invoke(
        pair: Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>,
        config: GiffenConfig
    ): Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>> =
        pair to config.prospectUnauth.autopayDiscountEligibleTypes
}
