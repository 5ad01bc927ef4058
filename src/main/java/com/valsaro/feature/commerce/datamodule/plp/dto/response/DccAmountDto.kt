/*
 * Serializable list and sale prices; missing keys decode to null.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

@Serializable
class DccAmountDto(

    val listPrice: Int? = null,

    val salePrice: Int? = null,
)
