/*
 * Declares the navigation GraphQL Float scalar for Apollo as kotlin.Float.
 */
package com.valsaro.core.connections.navigation.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Float",
        "kotlin.Float"
    )
  }
}
