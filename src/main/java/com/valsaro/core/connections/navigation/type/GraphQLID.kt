/*
 * Declares the navigation GraphQL ID scalar for Apollo as kotlin.String.
 */
package com.valsaro.core.connections.navigation.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "ID",
        "kotlin.String"
    )
  }
}
