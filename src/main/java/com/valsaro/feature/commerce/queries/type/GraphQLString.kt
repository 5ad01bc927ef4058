/*
 * Declares the GraphQL String scalar as an Apollo custom scalar backed by kotlin.String.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
