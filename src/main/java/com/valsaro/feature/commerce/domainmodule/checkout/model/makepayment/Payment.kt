/*
 * One payment entry whose two ids and authorization result are all required.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment

data class Payment(
    val authorization: Authorization,
    val paymentId: String,
    val resourceId: String
)
