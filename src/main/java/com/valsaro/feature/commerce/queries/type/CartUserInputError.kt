/*
 * Holds an Apollo ObjectType descriptor naming the GraphQL CartUserInputError type.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

class CartUserInputError {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartUserInputError").build()
  }
}
