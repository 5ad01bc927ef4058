/*
 * Declares the navigation GraphQL Boolean scalar for Apollo, mapped to kotlin.Boolean.
 */
package com.valsaro.core.connections.navigation.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Boolean",
        "kotlin.Boolean"
    )
  }
}
