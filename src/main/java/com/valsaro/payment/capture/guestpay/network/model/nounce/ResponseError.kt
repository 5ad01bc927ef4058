package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The errors part of a nonce answer; the app reads none of its fields.
 */
@Serializable
@Keep
class ResponseError
