/*
 * Declares the contract for loading a customer's shop eligibility for a device and for clearing
 * held data; each lookup returns a DataResult holding either a ShopEligibility or an ApiError.
 */
package com.valsaro.feature.commerce.domainmodule.shopeligibility.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.request.ProductInfoDto
import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.ShopEligibility

interface ShopEligibilityRepository {
    suspend fun getShopEligibility(
        ban: String,
        deviceSku: String,
        ispEligibilityRequired: Boolean,
        msisdn: String,
        productInfo: ProductInfoDto?,
        userRole: String
    ): DataResult<ShopEligibility, ApiError>

    suspend fun clearData()
}
