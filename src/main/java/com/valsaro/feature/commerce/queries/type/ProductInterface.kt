/*
 * Holds the Apollo InterfaceType for ProductInterface, built from its name with no other settings.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.InterfaceType

public class ProductInterface {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("ProductInterface").build()
  }
}
