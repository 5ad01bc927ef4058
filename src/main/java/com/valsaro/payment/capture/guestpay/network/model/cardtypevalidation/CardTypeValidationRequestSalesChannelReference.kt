/*
 * Serializable holder for an optional sales channel id, which defaults to null when omitted.
 */
package com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CardTypeValidationRequestSalesChannelReference(val salesChannelId: String? = null)
