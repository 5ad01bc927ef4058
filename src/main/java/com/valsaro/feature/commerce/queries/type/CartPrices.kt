/*
 * Holds an Apollo ObjectType descriptor naming the GraphQL CartPrices type.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

class CartPrices {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartPrices").build()
  }
}
