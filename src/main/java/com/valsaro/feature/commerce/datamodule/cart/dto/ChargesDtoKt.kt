/*
 * Builds the domain Charges by delegating the nested current charges to their own toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Charges

fun ChargesDto.toModel(): Charges {
    return Charges(
        currentCharges = currentCharges.toModel()
    )
}
