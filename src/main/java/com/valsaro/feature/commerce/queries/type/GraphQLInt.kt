/*
 * Maps the GraphQL Int scalar onto kotlin.Int for Apollo.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
