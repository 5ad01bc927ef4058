/*
 * Groups the price parts into one serializable value; only promotions and credits may be null, the
 * other three are required.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class Price(
  val priceSummary: PriceSummary,
  val promotions: List<Promotion>?,
  val deposit: Deposit,
  val credits: Credits?,
  val catalogPrice: CatalogPrice
)
