/*
 * Maps the GraphQL Float scalar to kotlin.Float through a companion CustomScalarType.
 */
package com.valsaro.core.connections.payments.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in `Float` type.
 */
class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
