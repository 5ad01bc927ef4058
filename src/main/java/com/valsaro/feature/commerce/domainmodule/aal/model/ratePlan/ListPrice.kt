/*
 * Wraps a rate plan's list price; its amount may be null.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

data class ListPrice(
    val amount: Double?
)
