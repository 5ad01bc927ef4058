/*
 * Carries only the sale price of the current charges, which is never null.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem

data class CurrentCharges(
    val salePrice: PriceItem
)
