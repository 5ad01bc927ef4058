package com.valsaro.feature.commerce.domainmodule.upperfunnel.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Promotion

/**
 * Repository interface for promotions in the commerce domain.
 */
interface PromotionsRepository {

    /**
     * Fetches available promotions.
     *
     * @return A [DataResult] containing a list of [Promotion] objects if successful, or an [ApiError] if failed.
     */
    suspend fun getPromotions(): DataResult<List<Promotion>, ApiError>
}
