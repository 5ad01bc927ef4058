/*
 * Maps the payment response DTOs to domain models with one toModel extension per type: the
 * response mapper delegates to the fraud and payment mappers, and each payment maps its own
 * authorization.
 */
@file:JvmName("MakePaymentResponseDtoKt")

package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.Authorization
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.Fraud
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.MakePaymentResponse
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.Payment

/**
 * A missing fraud result stays null, but a null payment list becomes an empty list, so the model
 * gets a list rather than null.
 */
fun MakePaymentResponseDto.toModel(): MakePaymentResponse {
    return MakePaymentResponse(
        fraud = fraud?.toModel(),
        payments = payments?.map { it.toModel() } ?: emptyList()
    )
}

fun FraudDto.toModel(): Fraud {
    return Fraud(
        fraudCheckId = fraudCheckId,
        status = status
    )
}

/**
 * Arguments are passed by position, so their order must match the Payment constructor.
 */
fun PaymentDto.toModel(): Payment {
    return Payment(
        authorization.toModel(),
        paymentId,
        resourceId
    )
}

fun AuthorizationDto.toModel(): Authorization {
    return Authorization(
        reasonCode = reasonCode,
        reasonDescription = reasonDescription,
        statusCode = statusCode
    )
}
