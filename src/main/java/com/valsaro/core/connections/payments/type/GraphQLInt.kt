/*
 * Maps the GraphQL Int scalar to kotlin.Int through a companion CustomScalarType.
 */
package com.valsaro.core.connections.payments.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in `Int` type.
 */
class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
