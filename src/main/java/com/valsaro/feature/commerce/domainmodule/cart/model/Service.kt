/*
 * Describes one service offer held in the cart: identifiers, offer and descriptive text, quantity,
 * selection and tax flags, and a nested price.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

/**
 * isFeatured is a String, while selected and taxInclusive are Booleans.
 */
data class Service(
  val actionCode: String,
  val category: String,
  val description: String,
  val familyName: String,
  val id: String,
  val isFeatured: String,
  val manufacturer: String,
  val offerId: String,
  val offerName: String,
  val offerSubtype: String,
  val offerType: String,
  val price: ServicePrice,
  val productSubCategories: List<String>,
  val quantity: Int,
  val selected: Boolean,
  val serviceGroup: String,
  val shortDescription: String,
  val taxInclusive: Boolean,
  val upc: String
)
