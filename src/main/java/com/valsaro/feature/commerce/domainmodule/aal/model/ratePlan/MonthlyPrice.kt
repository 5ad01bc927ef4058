/*
 * Groups a monthly price's discounts, list price and sale price, each of which may be null.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

data class MonthlyPrice(
    val discounts: List<Discount>?,
    val listPrice: ListPrice?,
    val salePrice: SalePrice?
)
