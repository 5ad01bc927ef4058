/*
 * Groups the monthly and pay-now accessory prices; taxes may be null.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

data class AccessoriesTotal(
    val monthlyPrice: MonthlyPrice,
    val payNowPrice: Pricing,
    val taxes: Taxes?
)
