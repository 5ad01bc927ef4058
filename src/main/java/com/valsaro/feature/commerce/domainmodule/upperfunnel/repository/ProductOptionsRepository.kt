/*
 * Suspending access to a product family looked up by name and category, with failures returned as
 * ApiError inside DataResult, plus a suspending clear call.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductFamily

interface ProductOptionsRepository {
    suspend fun getProductFamily(familyName: String, familyCategory: String): DataResult<ProductFamily, ApiError>
    suspend fun clear()
}
