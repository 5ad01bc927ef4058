/*
 * Holds a fraud check's identifier and status; either may be null.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment

data class Fraud(
    val fraudCheckId: String?,
    val status: String?
)
