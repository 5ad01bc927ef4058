/*
 * Mirrors the GraphQL CartItemErrorType enum in Kotlin, with each constant keeping its exact wire
 * string in rawValue.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.EnumType

enum class CartItemErrorType(
  val rawValue: String,
) {
  UNDEFINED("UNDEFINED"),
  ITEM_QTY("ITEM_QTY"),
  ITEM_INCREMENTS("ITEM_INCREMENTS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this schema list and out of knownValues.
     */
    val type: EnumType = EnumType("CartItemErrorType", listOf("UNDEFINED",
        "ITEM_QTY", "ITEM_INCREMENTS"))

    fun knownValues(): Array<CartItemErrorType> = arrayOf(
      UNDEFINED,
      ITEM_QTY,
      ITEM_INCREMENTS
    )

    /**
     * Linear search over all constants; an unmatched string such as "FOO" yields UNKNOWN__ instead
     * of throwing.
     */
    fun safeValueOf(rawValue: String): CartItemErrorType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
