/*
 * Defines the data-access contract that the product list use cases call. Each query is a suspend
 * function returning a DataResult that holds either the requested data or an ApiError, and a
 * separate call clears any cached product list data.
 */
package com.valsaro.feature.commerce.domainmodule.plp.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing
import com.valsaro.feature.commerce.domainmodule.plp.model.SelectedFilterItems

interface ProductListRepository {
    suspend fun getProductList(familyCategory: String): DataResult<List<ProductList>, ApiError>

    suspend fun getSelectedFilterItems(selectedFilterItems: String): DataResult<SelectedFilterItems, ApiError>

    suspend fun getProductPricing(familyCategory: String, transactionType: String):
        DataResult<List<ProductPricing>, ApiError>

    suspend fun clearCachedProductListData()
}
