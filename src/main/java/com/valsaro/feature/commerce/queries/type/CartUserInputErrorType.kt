/*
 * Mirrors the GraphQL CartUserInputErrorType enum in Kotlin, with each constant storing its exact
 * wire string in rawValue for lookups.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.EnumType

enum class CartUserInputErrorType(
  val rawValue: String,
) {
  PRODUCT_NOT_FOUND("PRODUCT_NOT_FOUND"),
  NOT_SALABLE("NOT_SALABLE"),
  INSUFFICIENT_STOCK("INSUFFICIENT_STOCK"),
  UNDEFINED("UNDEFINED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the four schema values; UNKNOWN__ is excluded here, just as in knownValues.
     */
    val type: EnumType = EnumType("CartUserInputErrorType", listOf("PRODUCT_NOT_FOUND",
        "NOT_SALABLE", "INSUFFICIENT_STOCK", "UNDEFINED"))

    fun knownValues(): Array<CartUserInputErrorType> = arrayOf(
      PRODUCT_NOT_FOUND,
      NOT_SALABLE,
      INSUFFICIENT_STOCK,
      UNDEFINED
    )

    /**
     * Any string matching no rawValue, for example "FOO", falls back to UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): CartUserInputErrorType = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
