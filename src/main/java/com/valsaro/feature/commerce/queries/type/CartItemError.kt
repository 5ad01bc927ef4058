/*
 * Exposes an Apollo ObjectType descriptor for the GraphQL CartItemError type.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

class CartItemError {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartItemError").build()
  }
}
