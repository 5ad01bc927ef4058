/*
 * Serves promo pricing for a request, reading local storage first and calling the API service only
 * on a miss. A fetched response goes through mapToDataResult, which gets a cache callback that
 * stores the mapped model under the request's key. Lookup and clearing both run on Dispatchers.IO.
 * Every cache key starts with one shared prefix, which lets clear() drop all cached variants with
 * a single prefix delete.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.promopricing.dto.toModel
import com.valsaro.feature.commerce.datamodule.promopricing.remote.ProductPromoPricingApiService
import com.valsaro.feature.commerce.domainmodule.promopricing.model.ProductPromoPricing
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingRequest
import com.valsaro.feature.commerce.domainmodule.promopricing.repository.ProductPromoPricingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductPromoPricingRepositoryImpl(
    private val productPromoPricingApiService: ProductPromoPricingApiService,
    private val localStorage: LocalStorage,
) : ProductPromoPricingRepository {

    /**
     * Every key built in getProductPromoPricing starts with this value, and clear() depends on
     * that match to reach each entry.
     */
    private val entityNamePrefix = "PROMO_PRICING"

    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            // Deletes by name prefix, so every cached request variant is removed at once, whatever
            // its field values.
            localStorage.deleteEntitiesByNameStartsLike(
                name = entityNamePrefix
            )
        }
    }

    /**
     * String templates render each field, and a null field becomes the text "null". For example,
     * familyCode F1 with skipTradeIn false gives a key that starts "PROMO_PRICING-F1-false-", and
     * the remaining six fields follow in the same hyphen-joined form.
     */
    override suspend fun getProductPromoPricing(promoPricingRequest: PromoPricingRequest): DataResult<ProductPromoPricing, ApiError> =
        withContext(Dispatchers.IO) {
            // Cache key built from the request fields that affect the pricing
            val entityName = "$entityNamePrefix-${promoPricingRequest.familyCode}-${promoPricingRequest.skipTradeIn}" +
                    "-${promoPricingRequest.deviceInGoodCondition}-${promoPricingRequest.tradeInDeviceModel}" +
                    "-${promoPricingRequest.plan}-${promoPricingRequest.transactionType}" +
                    "-${promoPricingRequest.familyCategory}-${promoPricingRequest.tradeInIntent}"

            // A non-null entity returns Success right away, with no network call.
            val productPricing: ProductPromoPricing? =
                localStorage.getEntityByName<ProductPromoPricing>(entityName)

            if (productPricing != null) {
                TmoLog.d("amk", "Product Pricing found in LocalStorage using($entityName)")
                DataResult.Success(data = productPricing)
            } else {

                // Sends the same fields the key holds, so each distinct request gets its own
                // cached result.
                val response = productPromoPricingApiService.getProductPromoPricing(
                    familyCategory = promoPricingRequest.familyCategory,
                    tradeInIntent = promoPricingRequest.tradeInIntent,
                    transactionType = promoPricingRequest.transactionType,
                    familyCode = promoPricingRequest.familyCode,
                    tradeInDeviceModel = promoPricingRequest.tradeInDeviceModel,
                    plan = promoPricingRequest.plan,
                    skipTradeIn = promoPricingRequest.skipTradeIn,
                    deviceCondition = promoPricingRequest.deviceInGoodCondition
                )

                // mapToDataResult decides whether the cache lambda runs. The lambda ignores its
                // Long argument and stores the mapped model under entityName with
                // LifeTime.default(). The mapper keeps only the first element of products.
                return@withContext mapToDataResult(
                    response,
                    cache = { data: ProductPromoPricing, _: Long ->
                        localStorage.insertEntity(
                            entityName,
                            data,
                            LifeTime.default()
                        )
                    },
                    mapper = {
                        it.products.first().toModel()
                    }
                )
            }
        }

}
