/*
 * Holds the Apollo ObjectType for SimpleProduct and lists the four interfaces it implements.
 * Reading this type first initializes each of their companion objects.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

public class SimpleProduct {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SimpleProduct")
        .interfaces(listOf(CustomizableProductInterface.type, PhysicalProductInterface.type,
            ProductInterface.type, RoutableInterface.type))
        .build()
  }
}
