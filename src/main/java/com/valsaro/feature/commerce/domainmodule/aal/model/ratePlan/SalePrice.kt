/*
 * Holds one sale price; the amount is nullable, so callers must handle absence.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

data class SalePrice(val amount: Double?)
