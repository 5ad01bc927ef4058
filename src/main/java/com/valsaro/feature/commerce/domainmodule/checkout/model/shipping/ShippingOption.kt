/*
 * Describes one shipping choice with its carrier, name, pricing, cost, tax, linking ids and
 * stores.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.shipping

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

/**
 * Unlike Location and Photo, this class is not Serializable, and every field is read-only and
 * required.
 */
@StabilityInferred(parameters = 0)
data class ShippingOption(
      val selected: Boolean,
      val carrier: String,
      val displayName: String,
      val price: Pricing,
      val cost: PriceItem,
      val shipmentDetailsId: String,
      val optionsId: String,
      val tax: PriceItem,
      val storeList: List<Store>
)
