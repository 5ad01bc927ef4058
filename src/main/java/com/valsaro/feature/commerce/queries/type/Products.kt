/*
 * Holds the Apollo ObjectType for Products, built from its name alone.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

public class Products {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Products").build()
  }
}
