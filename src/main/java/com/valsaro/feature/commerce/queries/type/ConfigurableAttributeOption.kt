/*
 * Exposes an Apollo ObjectType descriptor for the GraphQL ConfigurableAttributeOption type.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

class ConfigurableAttributeOption {
  companion object {
    val type: ObjectType = ObjectType.Builder("ConfigurableAttributeOption").build()
  }
}
