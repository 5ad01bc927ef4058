/*
 * Holds the Apollo ObjectType for ProductImage and records that it implements
 * MediaGalleryInterface, whose companion object is initialized first when this one is.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.ObjectType

public class ProductImage {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ProductImage")
        .interfaces(listOf(MediaGalleryInterface.type))
        .build()
  }
}
