/*
 * Serializable pricing for monthly payments: numeric list and sale prices beside their display
 * strings, plus discount percent, discounted monthly amount and rebate.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoded input that lacks any key still produces an instance.
 */
@Serializable
data class MonthlyPayments(
  var listPrice: Double? = null,
  var displayListPrice: String? = null,
  var salePrice: Double? = null,
  var displaySalePrice: String? = null,
  var discountPercent: Int? = null,
  var discountedMonthlyAmount: Double? = null,
  var rebateAmount: Double? = null
)
