/*
 * Serves product lists, pricing and selected filter items as DataResult values, checking a
 * day-long local cache before calling the product list API. Each cached read is gated by an
 * in-memory field recording which arguments the stored entry was fetched for, so a cache hit needs
 * both matching arguments and a decodable stored entry. On a miss, the API response goes through
 * mapToDataResult, whose cache callback writes the entry and then records its arguments. The
 * markers start as null, so the first call of each method on a new instance always goes to the
 * network.
 */
package com.valsaro.feature.commerce.datamodule.plp.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.plp.dto.response.SelectedFilterItemsDto
import com.valsaro.feature.commerce.datamodule.plp.dto.response.toModel
import com.valsaro.feature.commerce.datamodule.plp.remote.rest.ProductListApiService
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing
import com.valsaro.feature.commerce.domainmodule.plp.model.SelectedFilterItems
import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.network.calladapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json

class ProductListRepositoryImpl(
    private val productListApi: ProductListApiService,
    private val localStorage: LocalStorage,
    private val json: Json
) : ProductListRepository {

    /**
     * There is one storage key per data kind, so each later fetch overwrites the previous entry,
     * and only one product list and one pricing set are kept at a time.
     */
    private val productListKey = "PRODUCT_LIST"
    private val productPricingKey = "PRODUCT_PRICING"

    // familyCategory of the list last stored under productListKey.
    private var productListCacheCategory: String? = null

    // familyCategory and transactionType of the pricing last stored under productPricingKey.
    private var productPricingCacheArgs: Pair<String, String>? = null

    override suspend fun getProductList(familyCategory: String): DataResult<List<ProductList>, ApiError> {
        // Cache first: a decodable cached list is returned without a network call only when it was
        // stored for the same familyCategory.
        val productListDataStoreEntity =
            if (productListCacheCategory == familyCategory) {
                localStorage.getEntityByName<List<ProductList>>(productListKey)
            } else {
                null
            }
        // A null here means a different category, a missing entry or a failed decode, and all
        // three take the network path.
        return if (productListDataStoreEntity != null) {
            DataResult.Success(data = productListDataStoreEntity)
        } else {
            // The category marker is set inside the cache callback after the insert, so it is
            // recorded only when mapToDataResult invokes that callback.
            mapToDataResult(
                productListApi.getProductList(familyCategory),
                cache = { response, _ ->
                    localStorage.insertEntity(
                        name = productListKey,
                        entity = response,
                        lifeTime = LifeTime.day()
                    )
                    productListCacheCategory = familyCategory
                },
                mapper = { response -> response.products.map { it.toModel() } }
            )
        }
    }

    override suspend fun getProductPricing(
        familyCategory: String,
        transactionType: String
    ): DataResult<List<ProductPricing>, ApiError> {
        // Cached pricing is only returned when it was stored for the same familyCategory and
        // transactionType.
        val requestArgs = familyCategory to transactionType
        // For example, after a stored ("phones", "buy") pair, getProductPricing("phones", "buy")
        // can hit the cache, while getProductPricing("phones", "lease") goes to the network and,
        // once cached, replaces the earlier entry.
        val productPricingDataStoreEntity =
            if (productPricingCacheArgs == requestArgs) {
                localStorage.getEntityByName<List<ProductPricing>>(productPricingKey)
            } else {
                null
            }
        return if (productPricingDataStoreEntity != null) {
            DataResult.Success(data = productPricingDataStoreEntity)
        } else {
            mapToDataResult(
                productListApi.getProductPricing(familyCategory, transactionType),
                cache = { response, _ ->
                    localStorage.insertEntity(
                        name = productPricingKey,
                        entity = response,
                        lifeTime = LifeTime.day()
                    )
                    productPricingCacheArgs = requestArgs
                },
                mapper = { response -> response.map { it.toModel() } }
            )
        }
    }

    // Reads a cached entity and decodes it; null when it is missing or cannot be decoded.
    private suspend inline fun <reified T> LocalStorage.getEntityByName(
        identifier: String
    ) = dao.getEntityByName(identifier)?.entityData?.let {
        // Any decoding exception is logged and turned into null, so a malformed entry makes the
        // caller refetch instead of failing.
        try {
            // Here this is the LocalStorage receiver, so the storage's own json decodes the entry,
            // not the repository's json field.
            this.json.decodeFromString<T?>(
                deserializer = serializer(),
                string = it
            )
        } catch (exception: Exception) {
            TmoLog.e("Local Storage: GetEntityByName $exception")
            null
        }
    }

    /**
     * No network call happens here; the filter string is decoded locally and wrapped in a
     * NetworkResponse so the shared mapToDataResult path builds the DataResult.
     */
    override suspend fun getSelectedFilterItems(selectedFilterItems: String): DataResult<SelectedFilterItems, ApiError> =
        mapToDataResult(
            try {
                val selectedFilterItemsDto = json.decodeFromString<SelectedFilterItemsDto>(
                    deserializer = serializer(),
                    string = selectedFilterItems
                )
                NetworkResponse.Success(selectedFilterItemsDto)
            } catch (exception: Exception) {
                // A string that cannot be decoded becomes UnknownError and is reported through
                // mapToDataResult rather than thrown.
                NetworkResponse.UnknownError(exception)
            },
            mapper = { it.toModel() }
        )

    /**
     * Deletes both stored entries on the IO dispatcher, but leaves the in-memory argument markers
     * set, so a later call with the same arguments still reads storage first.
     */
    override suspend fun clearCachedProductListData() {
        withContext(Dispatchers.IO) {
            localStorage.deleteEntityByName(productListKey)
            localStorage.deleteEntityByName(productPricingKey)
        }
    }
}
