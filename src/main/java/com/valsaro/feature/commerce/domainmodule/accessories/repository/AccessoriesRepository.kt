/*
 * Declares how accessories are loaded for a set of compatible SKUs.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.accessories.model.Accessories

interface AccessoriesRepository {
    /**
     * compatibleSkus is one String, not a list of SKUs.
     */
    suspend fun getAccessories(compatibleSkus: String): DataResult<Accessories, ApiError>
}
