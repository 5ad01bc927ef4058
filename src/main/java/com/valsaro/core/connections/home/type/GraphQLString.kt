/*
 * Declares the home GraphQL String scalar for Apollo as kotlin.String.
 */
package com.valsaro.core.connections.home.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "String",
        "kotlin.String"
    )
  }
}
