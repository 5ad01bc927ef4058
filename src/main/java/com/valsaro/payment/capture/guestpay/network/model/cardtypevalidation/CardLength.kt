/*
 * Serializable model holding a card's minimum and maximum length, both as strings.
 */
package com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardLength(val minLength: String, val maxLength: String)
