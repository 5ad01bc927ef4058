/*
 * Implements PromotionsRepository over the promotion search endpoint. getPromotions builds a
 * request DTO, sends it through PromotionSearchApiService and converts the NetworkResponse with
 * toDataResult. Callers get a DataResult that holds either a list of domain Promotion objects or
 * an ApiError.
 */
package com.valsaro.feature.commerce.datamodule.promotion.remote.rest

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.promotion.dto.request.ProductDto
import com.valsaro.feature.commerce.datamodule.promotion.dto.request.PromotionSearchRequestDto
import com.valsaro.feature.commerce.datamodule.promotion.dto.request.PromotionsDto
import com.valsaro.feature.commerce.datamodule.promotion.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Promotion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.PromotionsRepository

class PromotionsRepositoryImpl(
    private val promotionSearchApiService: PromotionSearchApiService,
): PromotionsRepository {

    override suspend fun getPromotions(): DataResult<List<Promotion>, ApiError> {
        // The request is built entirely from literal values, so every call sends the same product
        // type, SKU, EIP pricing option, upgrade transaction type and trade-in criteria.
        val promotionsRequestDto = PromotionSearchRequestDto(
            products = listOf(
                ProductDto(
                    productTypes = listOf("DEVICE"),
                    skus = listOf("194253401896")
                )
            ),
            promotions = PromotionsDto(
                pricingOption = "EIP",
                promotionTypes = listOf("CART", "TRADEIN"),
                transactionTypes = listOf("UPGRADE"),
                promotionSubtypes = listOf("TRADEIN"),
                tradeInIntent = true,
                tradeInDeviceModel = "iPhone 13 Pro Max 1000GB Sierra Blue - Example Carrier"
            )
        )
        val response = promotionSearchApiService.getPromotions(promotionsRequestDto)
        // The lambda turns the response DTO into the domain list, and toDataResult decides which
        // outcomes reach it.
        return response.toDataResult { it.toModel() }
    }


}
