/*
 * Converts a ProductList's color options into ColorOptionViewData items, one per option; JvmName
 * sets the Java-visible class name to ProductListKt.
 */
@file:JvmName("ProductListKt")

package com.valsaro.feature.commerce.domainmodule.plp.model

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

fun ProductList.toColorOptionViewData(): List<ColorOptionViewData> {
  // A null name or image path becomes an empty string, and null colorOptions yield an empty list
  // instead of null.
  return colorOptions?.map { options ->
    ColorOptionViewData(
      options.imagePath.orEmpty(), options.name.orEmpty(), false, true
    )
  } ?: emptyList()
}
