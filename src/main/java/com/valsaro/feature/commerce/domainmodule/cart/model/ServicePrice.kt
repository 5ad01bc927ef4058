/*
 * Wraps a PriceSummary, so a service's price sits one level deeper.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class ServicePrice(
  val priceSummary: PriceSummary
)
