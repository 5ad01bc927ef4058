/*
 * Holds the Apollo ObjectType for Money, built from its name alone.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

public class Money {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Money").build()
  }
}
