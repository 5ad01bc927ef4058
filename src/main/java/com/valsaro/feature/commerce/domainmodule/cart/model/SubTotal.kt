/*
 * Groups a subtotal's catalog price, charges, credits, deposit, price summary and promotions list.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class SubTotal(
  val catalogPrice: CatalogPrice,
  val charges: Charges,
  val credits: Credits,
  val deposit: Deposit,
  val priceSummary: PriceSummary,
  val promotions: List<Promotion>
)
