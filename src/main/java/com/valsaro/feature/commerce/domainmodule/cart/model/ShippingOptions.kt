/*
 * Describes one shipping choice by carrier and display name with its cost; tax is nullable, so it
 * may be absent.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem

data class ShippingOptions(
  val carrier: String,
  val displayName: String,
  val cost: PriceItem,
  val tax: PriceItem?
)
