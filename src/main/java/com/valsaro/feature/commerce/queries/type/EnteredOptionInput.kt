/*
 * Pairs a required uid with a required entered value as GraphQL input.
 */
package com.valsaro.feature.commerce.queries.type

data class EnteredOptionInput(
  val uid: String,
  val value: String,
)
