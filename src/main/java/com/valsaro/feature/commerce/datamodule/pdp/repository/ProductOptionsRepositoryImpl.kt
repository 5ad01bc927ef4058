/*
 * Serves product families through a read-through cache in local storage. getProductFamily looks up
 * a stored entity under a key built from the family name and category and returns it directly when
 * found. Otherwise it calls the remote API and hands the response to mapToDataResult, together
 * with a mapper from the response DTO to the domain model and a cache callback that stores the
 * model as JSON with an expiration time. clear removes these entries by matching the key prefix.
 */
package com.valsaro.feature.commerce.datamodule.pdp.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.toModel
import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.ProductFamilyApi
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductFamily
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class ProductOptionsRepositoryImpl(
    private val productFamilyApi: ProductFamilyApi,
    private val localStorage: LocalStorage
) : ProductOptionsRepository {
    /**
     * Shared by the keys written in getProductFamily and the prefix match in clear, so both must
     * use the same value.
     */
    private val cacheKeyPrefix = "PRODUCT_FAMILY"

    override suspend fun clear() {
        // Deletes every entry whose name starts with the prefix, which covers all keys built as
        // "PRODUCT_FAMILY-<familyName>-<familyCategory>".
        localStorage.deleteEntitiesByNameStartsLike(cacheKeyPrefix)
    }

    override suspend fun getProductFamily(
        familyName: String,
        familyCategory: String
    ): DataResult<ProductFamily, ApiError> {
        // The cache lookup, the network call and the cache write all run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // The key uses both familyName and familyCategory, so each combination has its own
            // cache entry.
            val fullCacheKey = "$cacheKeyPrefix-$familyName-$familyCategory"
            // For familyName "sofa" and familyCategory "chairs", the key is
            // "PRODUCT_FAMILY-sofa-chairs". A null result falls through to the network fetch.
            var productFamily = localStorage.getEntityByName<ProductFamily>(name = fullCacheKey)

            if (productFamily != null) {
                return@withContext DataResult.Success(productFamily)
            } else {
                // The cache callback ignores its second argument, and its expiration comes from
                // LifeTime.default(). The mapper unwraps the response's productFamily field before
                // converting it to the domain model.
                return@withContext mapToDataResult(
                    response = productFamilyApi.getProductFamily(
                        familyCategory = familyCategory,
                        urlEncodedFamilyName = familyName
                    ),
                    cache = { data: ProductFamily, _ ->
                        // Cache the fetched family as JSON under the prefixed key
                        val json = localStorage.json
                        val entity = DataStoreEntity(
                            fullCacheKey,
                            json.encodeToString(json.serializersModule.serializer(typeOf<ProductFamily>()), data),
                            localStorage.calculateExpirationTime(LifeTime.default())
                        )
                        localStorage.dao.insertEntity(entity)
                    }, mapper = {
                        val productFamilyDto = it.productFamily
                        productFamilyDto.toModel()
                    }
                )
            }
        }
    }
}
