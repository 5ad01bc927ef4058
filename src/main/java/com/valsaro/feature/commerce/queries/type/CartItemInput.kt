/*
 * Carries one cart line as GraphQL input: sku and quantity are required, while fields left as
 * Optional.Absent are omitted.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.Optional

data class CartItemInput(
  val entered_options: Optional<List<EnteredOptionInput>?> = Optional.Absent,
  val parent_sku: Optional<String?> = Optional.Absent,
  val quantity: Double,
  val selected_options: Optional<List<String>?> = Optional.Absent,
  val sku: String,
)
