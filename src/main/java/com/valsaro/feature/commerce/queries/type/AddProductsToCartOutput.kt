/*
 * Declares an Apollo ObjectType descriptor named after the GraphQL AddProductsToCartOutput type.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

class AddProductsToCartOutput {
  companion object {
    val type: ObjectType = ObjectType.Builder("AddProductsToCartOutput").build()
  }
}
