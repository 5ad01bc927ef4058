/*
 * Exposes an Apollo InterfaceType descriptor for the GraphQL CartItemInterface interface.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.InterfaceType

class CartItemInterface {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CartItemInterface").build()
  }
}
