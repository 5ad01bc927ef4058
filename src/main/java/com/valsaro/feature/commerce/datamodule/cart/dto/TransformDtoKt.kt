/*
 * Converts the payload to the domain model by mapping its single savings field through that
 * field's own toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Transform

internal fun TransformDto.toModel(): Transform {
    return Transform(
        savings = savings.toModel(),
    )
}
