/*
 * Wraps a single Cart, so FinancialEstimate equality relies on Cart's own equals.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.agreement

import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

data class FinancialEstimate(val cart: Cart)
