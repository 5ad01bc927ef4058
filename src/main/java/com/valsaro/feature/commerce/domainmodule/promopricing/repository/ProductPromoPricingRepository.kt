package com.valsaro.feature.commerce.domainmodule.promopricing.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.promopricing.model.ProductPromoPricing
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingRequest

/**
 * Source of promo pricing for a purchase request; the trade-in use case reads only the SKUs of the
 * returned pricing.
 */
interface ProductPromoPricingRepository {

    /**
     * Fetches the product promo pricing for the given request.
     *
     * @param promoPricingRequest used to get the promo pricing
     * @return [DataResult] containing the [ProductPromoPricing] object on success or an [ApiError] on failure.
     */
    suspend fun getProductPromoPricing(
        promoPricingRequest: PromoPricingRequest,
    ): DataResult<ProductPromoPricing, ApiError>

    /**
     * Clears previously fetched product promo pricing
     */
    suspend fun clear()
}
