/*
 * Declares the GraphQL Int scalar for Apollo, mapped to kotlin.Int.
 */
package com.valsaro.core.connections.commerce.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Int",
        "kotlin.Int"
    )
  }
}
