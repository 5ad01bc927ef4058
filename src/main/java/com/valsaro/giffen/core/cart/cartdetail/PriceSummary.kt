/*
 * Serializable pair of monthly and pay-now prices; either one may be null.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class PriceSummary(
  val monthlyPrice: MonthlyPrice?,
  val payNowPrice: PayNowPrice?
)
