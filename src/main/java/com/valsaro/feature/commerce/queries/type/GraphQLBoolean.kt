/*
 * Maps the GraphQL Boolean scalar onto kotlin.Boolean for Apollo.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
