/*
 * Combines a profile response and switch content into one pair, in argument order, so later steps
 * handle both as one value.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto

/** Pairs profile and content */
internal class PaymentAndBillingViewModelFetchPaymentAndBillingDataClosure1x2x1 :
    suspend (ProfileResponseDto, SwitchAEMContent) -> Pair<ProfileResponseDto, SwitchAEMContent> {
    /**
     * Does nothing beyond pairing, and neither value is checked or changed.
     */
    override suspend fun invoke(
        profileResponseDto: ProfileResponseDto,
        content: SwitchAEMContent,
    ): Pair<ProfileResponseDto, SwitchAEMContent> = profileResponseDto to content
}
