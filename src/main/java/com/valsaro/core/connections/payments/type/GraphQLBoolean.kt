/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean through a companion CustomScalarType.
 */
package com.valsaro.core.connections.payments.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in `Boolean` type.
 */
class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
