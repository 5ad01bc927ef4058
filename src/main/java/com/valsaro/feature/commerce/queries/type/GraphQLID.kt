/*
 * Maps the GraphQL ID scalar onto kotlin.String, so IDs are text.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
