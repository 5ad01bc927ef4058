/*
 * Pairs a deferred credit and a one-time credit, each given as a non-null Pricing.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

data class Credits(
    val deferredCredit: Pricing,
    val oneTimeCredit: Pricing
)
