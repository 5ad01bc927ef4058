package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A specification entry of a nonce payment; the app reads none of its fields.
 */
@Serializable
@Keep
class Specifications
