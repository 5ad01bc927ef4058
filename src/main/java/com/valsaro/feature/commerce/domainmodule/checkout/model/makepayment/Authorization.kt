/*
 * Holds a payment's authorization result; every field may be null.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment

data class Authorization(
    val reasonCode: String?,
    val reasonDescription: String?,
    val statusCode: String?
)
