/*
 * Converts a list of pricing DTOs into domain pricing models, as a function object that can be
 * passed wherever a list-mapping function is expected.
 */
package com.valsaro.feature.commerce.datamodule.plp.repository

import com.valsaro.feature.commerce.datamodule.plp.dto.response.ProductPricingDto
import com.valsaro.feature.commerce.datamodule.plp.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing

internal object ProductListRepositoryImplGetProductPricing32 : (List<ProductPricingDto>) -> List<ProductPricing> {
    override operator fun invoke(it: List<ProductPricingDto>): List<ProductPricing> {
        // Output keeps the input's order and length, so an empty list gives an empty list.
        return it.map { dto -> dto.toModel() }
    }
}
