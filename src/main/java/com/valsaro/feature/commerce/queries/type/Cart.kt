/*
 * Holds an Apollo ObjectType descriptor naming the GraphQL Cart type.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

class Cart {
  companion object {
    val type: ObjectType = ObjectType.Builder("Cart").build()
  }
}
