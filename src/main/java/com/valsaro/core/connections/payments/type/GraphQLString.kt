/*
 * Maps the GraphQL String scalar to kotlin.String through a companion CustomScalarType.
 */
package com.valsaro.core.connections.payments.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in `String` type.
 */
class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
