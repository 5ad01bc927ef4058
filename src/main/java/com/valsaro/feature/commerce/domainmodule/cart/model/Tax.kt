/*
 * Holds a cart's tax breakdown: a required total, plus an optional tax item and optional county,
 * federal and state parts.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem

data class Tax(
    val tax: TaxItem?,
    val totalTax: PriceItem,
    val countyTax: PriceItem?,
    val federalTax: PriceItem?,
    val stateTax: PriceItem?,
)
