/*
 * Implements the shop eligibility repository as a read-through cache: a lookup builds a key from
 * ban, msisdn and deviceSku, returns a stored ShopEligibility if it decodes, and otherwise posts
 * the full request through ShopEligibilityApi. mapToDataResult turns the response into a
 * DataResult, and its callback writes the model to LocalStorage as JSON with an expiration time.
 * clearData removes every entry whose name starts with the shared prefix, so later lookups fetch
 * again.
 */
package com.valsaro.feature.commerce.datamodule.shopeligibility.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.request.ProductInfoDto
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.request.ShopEligibilityRequestDto
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response.toModel
import com.valsaro.feature.commerce.datamodule.shopeligibility.remote.ShopEligibilityApi
import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.ShopEligibility
import com.valsaro.feature.commerce.domainmodule.shopeligibility.repository.ShopEligibilityRepository
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class ShopEligibilityRepositoryImpl(
    private val shopEligibilityApi: ShopEligibilityApi,
    private val localStorage: LocalStorage,
) : ShopEligibilityRepository {
    /**
     * Prefix of the cached entries' keys; each account, line and sku has an entry of its own.
     */
    private val cacheKey = "SHOP_ELIGIBILITY"

    /**
     * Removes the cached entries so the next getShopEligibility call goes to the network.
     */
    override suspend fun clearData() {
        localStorage.deleteEntitiesByNameStartsLike(cacheKey)
    }

    override suspend fun getShopEligibility(
        ban: String,
        deviceSku: String,
        ispEligibilityRequired: Boolean,
        msisdn: String,
        productInfo: ProductInfoDto?,
        userRole: String,
    ): DataResult<ShopEligibility, ApiError> {
        // Serve the cached eligibility when present; otherwise fetch it and cache the result.
        val requestKey = "$cacheKey-$ban-$msisdn-$deviceSku"
        // The key uses only ban, msisdn and deviceSku, so calls that differ only in
        // ispEligibilityRequired, productInfo or userRole share one cached result.
        val cachedData = localStorage.dao.getEntityByName(requestKey)?.entityData
        val cached = if (cachedData != null) {
            // A stored row that fails to decode is logged and treated as a miss, so a corrupt
            // entry leads to a network fetch rather than an error.
            try {
                val json = localStorage.json
                json.decodeFromString<ShopEligibility?>(cachedData)
            } catch (e: Exception) {
                TmoLog.e("Local Storage: GetEntityByName $e")
                null
            }
        } else {
            null
        }
        // A cache hit returns without a network call.
        return if (cached != null) {
            DataResult.Success(cached)
        } else {
            val response = shopEligibilityApi.customerShopEligibility(
                ShopEligibilityRequestDto(ban, deviceSku, ispEligibilityRequired, msisdn, productInfo, userRole),
            )

            // mapToDataResult gets the raw response, a callback that receives the mapped model
            // (its second argument is ignored) and the DTO-to-model mapper; the callback stores
            // the model under requestKey, whose prefix clearData matches, with an expiry from the
            // default LifeTime.
            mapToDataResult(
                response,
                { model, _ ->
                    val lifeTime = LifeTime.default()
                    val json = localStorage.json
                    val entity = DataStoreEntity(
                        requestKey,
                        json.encodeToString<ShopEligibility>(model),
                        localStorage.calculateExpirationTime(lifeTime),
                    )
                    localStorage.dao.insertEntity(entity)
                },
                { dto -> dto.toModel() },
            )
        }
    }
}
