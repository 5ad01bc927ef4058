/*
 * Holds the Apollo InterfaceType for MediaGalleryInterface, built from its name with no other
 * settings.
 */
package com.valsaro.feature.commerce.queries.type

import com.apollographql.apollo3.api.InterfaceType

public class MediaGalleryInterface {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("MediaGalleryInterface").build()
  }
}
