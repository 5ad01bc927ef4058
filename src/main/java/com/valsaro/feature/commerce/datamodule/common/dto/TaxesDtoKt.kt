@file:JvmName("TaxesDtoKt")

package com.valsaro.feature.commerce.datamodule.common.dto

import com.valsaro.feature.commerce.domainmodule.common.model.Taxes

/**
 * Taxes DTO to Model conversion
 */
fun TaxesDto.toModel() = Taxes(
    payNowPrice = payNowPrice.toModel(), taxRate = taxRate, taxability = taxability
)
