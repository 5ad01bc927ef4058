/*
 * Holds an Apollo ObjectType descriptor naming the GraphQL CartItemPrices type.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

class CartItemPrices {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartItemPrices").build()
  }
}
