/*
 * Holds a routing number validation reply for kotlinx.serialization; every field defaults to null,
 * so a reply missing any key still decodes.
 */
package com.valsaro.payment.capture.authpay.bank.network.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RoutingNumberValidationResponse(
    val status: Status? = null,

    val reasonDescription: String? = null,

    val bankName: String? = null
) {

    /**
     * Each constant's value equals its name.
     */
    @Keep
    enum class Status(val value: String) {
        SUCCESS("SUCCESS"),
        FAILURE("FAILURE"),
        VALID("VALID"),
        INVALID("INVALID"),
        ERROR("ERROR")
    }
}
