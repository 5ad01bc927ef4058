/*
 * Maps the GraphQL ID scalar to kotlin.String, so IDs are handled as plain strings.
 */
package com.valsaro.core.connections.payments.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in `ID` type.
 */
class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
