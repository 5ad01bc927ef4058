/*
 * Groups the day's savings as a list of items with a separate total.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class SavingsToday(
  val items: List<SavingsItem>,
  val total: Double
)
