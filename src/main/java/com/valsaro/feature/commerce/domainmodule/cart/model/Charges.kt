/*
 * Wraps the current charges in a single field, which is never null.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class Charges(
    val currentCharges: CurrentCharges
)
