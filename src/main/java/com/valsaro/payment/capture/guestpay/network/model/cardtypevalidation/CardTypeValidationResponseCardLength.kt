/*
 * Holds an optional minimum and maximum card number length; both default to null.
 */
package com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class CardTypeValidationResponseCardLength(
    val minLength: BigDecimal? = null,
    val maxLength: BigDecimal? = null
)
