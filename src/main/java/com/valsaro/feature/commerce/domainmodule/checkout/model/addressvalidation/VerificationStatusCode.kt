/*
 * Lists the verification status codes; with only EXACT_MATCH defined, kotlinx.serialization
 * rejects any other name when decoding.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation

import kotlinx.serialization.Serializable

@Serializable
enum class VerificationStatusCode {
    EXACT_MATCH
}
