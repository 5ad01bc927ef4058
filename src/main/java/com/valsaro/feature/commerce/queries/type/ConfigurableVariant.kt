/*
 * Holds an Apollo ObjectType descriptor naming the GraphQL ConfigurableVariant type.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

class ConfigurableVariant {
  companion object {
    val type: ObjectType = ObjectType.Builder("ConfigurableVariant").build()
  }
}
