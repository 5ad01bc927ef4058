/*
 * Applies three results (the product list, its pricing and its content) to the view model's UI
 * state, one after another. A successful list sets the shown list, the initial list, the filtered
 * count and the dcc amount. Successful pricing is then merged into that list and indexed by SKU.
 * Successful content stores the sort settings and refreshes the brand, operating system, network
 * and SIM type sort data. Pricing and content errors go to handleErrorResult at once, with a
 * product-list reload as the retry action. A list error is held until the end and its handling is
 * what invoke returns.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing

import kotlinx.coroutines.flow.update

internal class ProductListViewModelGetProductListClosure1x1(
    private val model: ProductListViewModel
) : suspend (
    DataResult<List<ProductList>, ApiError>,
    DataResult<List<ProductPricing>, ApiError>,
    DataResult<ProductListAemContent, ApiError>
) -> Unit? {
    override suspend fun invoke(
        productListResult: DataResult<List<ProductList>, ApiError>,
        productPricingResult: DataResult<List<ProductPricing>, ApiError>,
        productListAemContentResult: DataResult<ProductListAemContent, ApiError>
    ): Unit? {

        // This stays null when the list result is an error. Pricing is then merged into an empty
        // list, so the shown list becomes empty.
        var productList: List<ProductList>? = null
        // This holds the list error so that it can be reported after the pricing and content
        // results have been applied.
        var productListErrorResult: DataResult.Error<ApiError>? = null
        when (productListResult) {
            is DataResult.Error -> {
                productListErrorResult = productListResult
                TmoLog.e("error${productListResult}")
            }

            is DataResult.Success -> {
                val items = productListResult.data
                productList = items
                // The model's filteredProductList gets the raw items, before any pricing is merged
                // into them.
                model.filteredProductList = items
                val first = items.firstOrNull()
                // dccAmount is taken from the first product only, so an empty list sets it to
                // null.
                model.mutableUiState.update {
                    it.copy(
                        productList = items, initialProductList = items, filteredCount = items.size,
                        dccAmount = first?.dccAmount
                    )
                }
            }
        }

        when (productPricingResult) {
            is DataResult.Error -> {
                model.handleErrorResult(productPricingResult) { model.loadProductList() }
            }

            is DataResult.Success -> {
                val pricing = productPricingResult.data
                model.mutableUiState.update { it.copy(productPricing = pricing) }

                // The merge uses this call's local productList, not the list already in the state.
                model.mutableUiState.update {
                    it.copy(
                        productPricingMap = model.mapPricingBySku(pricing),
                        productList = with(model) { (productList ?: emptyList()).mergeWithPricing(pricing) }
                    )
                }
            }
        }

        when (productListAemContentResult) {
            is DataResult.Error -> {
                model.handleErrorResult(productListAemContentResult) { model.loadProductList() }
            }

            is DataResult.Success -> {
                val aem = productListAemContentResult.data
                model.mutableUiState.update {
                    it.copy(
                        productListAemContent = aem,
                        sortByPrice = aem.sortAndFilterScreen.sortByPrice,
                        sortData = aem.sortAndFilterScreen.sort,
                    )
                }
                // These four sort-data refreshes run only after the content and sort fields are
                // written to the state, and in this fixed order.
                model.updateBrandSortData()
                model.updateOperatingSystemSortData()
                model.updateNetworkSortData()
                model.updateSimTypeSortData()

            }
        }

        // A product list error is reported only after the other results have been applied.
        return productListErrorResult?.let { model.handleErrorResult(it) { model.loadProductList() } }
    }
}
