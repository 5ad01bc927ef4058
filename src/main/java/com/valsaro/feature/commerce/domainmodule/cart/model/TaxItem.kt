/*
 * Plain tax amount with its currency and separate display text.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class TaxItem(
    val currency: String,
    val amount: Double,
    val display: String,
)
