/*
 * Maps a payment response to the domain MakePaymentResponse by delegating to toModel in an
 * expression body.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.MakePaymentResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.MakePaymentResponse

/**
 * It implements the function type directly, so it can be passed anywhere a converter of this shape
 * is expected.
 */
internal object CheckoutRepositoryImplMakePaymentClosure2 : (MakePaymentResponseDto) -> MakePaymentResponse {
    override fun invoke(dto: MakePaymentResponseDto): MakePaymentResponse = dto.toModel()
}
