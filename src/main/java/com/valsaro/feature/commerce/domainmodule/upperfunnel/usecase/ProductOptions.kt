/*
 * Holds a single configurable product as a data class, so instances compare and copy by value.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

data class ProductOptions(
  val product: ConfigurableProduct
)
