/*
 * Holds the Apollo ObjectType for Query, built from its name alone.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

public class Query {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
