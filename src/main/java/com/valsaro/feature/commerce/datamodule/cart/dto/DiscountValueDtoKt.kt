/*
 * Converts a discount DTO into the domain DiscountValue, passing both fields through unchanged.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.DiscountValue

internal fun DiscountValueDto.toModel(): DiscountValue =
    DiscountValue(this.amount, this.display)
