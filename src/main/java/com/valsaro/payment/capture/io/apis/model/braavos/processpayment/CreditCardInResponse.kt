package com.valsaro.payment.capture.io.apis.model.braavos.processpayment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The card of a processed payment's payment method; the app reads none of its fields.
 */
@Serializable
@Keep
class CreditCardInResponse
