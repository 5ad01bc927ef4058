/*
 * Maps the GraphQL Float scalar onto kotlin.Float for Apollo.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
