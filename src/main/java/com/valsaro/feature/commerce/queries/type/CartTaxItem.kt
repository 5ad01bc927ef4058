/*
 * Holds an Apollo ObjectType descriptor naming the GraphQL CartTaxItem type.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

class CartTaxItem {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartTaxItem").build()
  }
}
