/*
 * Exposes an Apollo InterfaceType descriptor for the GraphQL CustomizableProductInterface
 * interface.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.InterfaceType

class CustomizableProductInterface {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CustomizableProductInterface").build()
  }
}
