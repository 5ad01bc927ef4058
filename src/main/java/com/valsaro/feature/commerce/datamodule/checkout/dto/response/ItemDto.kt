/*
 * Serializable checkout item pairing a description with its SKU code.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ItemDto(
  val description: String,
  val skuCode: String
)
