package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.feature.commerce.datamodule.cart.dto.AddPlanToCartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.AddToCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.CartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.RemoveFromCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.addPlan.AddPlanToCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.quote.QuoteResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.UpdateAuditRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.UpdateAuditResponseDto
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.FinancialEstimateResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.http.Body

/**
 * Fake CartApiService that decodes canned JSON instead of calling the network. Decoding follows
 * the injected Json's settings, so its configuration decides whether the fixtures parse.
 */
internal class TestCartApiService(
    private val json: Json
) : CartApiService {
    override suspend fun addPlanToCart(request: AddPlanToCartRequestDto): NetworkResponse<AddPlanToCartResponseDto, DabApiError> {
        TODO("Not yet implemented")
    }

    /**
     * The request body is ignored and the full-cart fixture is returned, so every add reports the
     * same cart.
     */
    override suspend fun addToCart(
        @Body addToCartRequestDto: AddToCartRequestDto
    ): NetworkResponse<CartResponseDto, DabApiError> {
        val responseJson = fullCartResponseJson
        val dto = json.decodeFromString<CartResponseDto>(responseJson)
        return NetworkResponse.Success(dto)    }

    /**
     * Reuses the full-cart fixture rather than a separate one, so this call succeeds only if that
     * text decodes as FinancialEstimateResponseDto under the injected Json.
     */
    override suspend fun financialEstimate(request: CartRequestDto): NetworkResponse<FinancialEstimateResponseDto, DabApiError> {
        val responseJson = fullCartResponseJson
        val dto = json.decodeFromString<FinancialEstimateResponseDto>(responseJson)
        return NetworkResponse.Success(dto)
    }

    /**
     * Same fixture as addToCart, so getCart and addToCart return equal DTOs whatever the request.
     */
    override suspend fun getCart(request: CartRequestDto): NetworkResponse<CartResponseDto, CommonApiError> {
        val responseJson = fullCartResponseJson
        val dto = json.decodeFromString<CartResponseDto>(responseJson)
        return NetworkResponse.Success(dto)
    }

    /**
     * The action argument is not read. The no-accessory fixture is always returned.
     */
    override suspend fun getCartNoAccessory(action: String): NetworkResponse<CartResponseDto, DabApiError> {
        val responseJson = cartNoAccessoryResponseJson
        val dto = json.decodeFromString<CartResponseDto>(responseJson)
        return NetworkResponse.Success(dto)
    }

    override suspend fun getCartQuotes(request: CartRequestDto): NetworkResponse<QuoteResponseDto, DabApiError> {
        val responseJson = cartQuotesResponseJson
        val dto = json.decodeFromString<QuoteResponseDto>(responseJson)
        return NetworkResponse.Success(dto)
    }

    override suspend fun removeFromCart(request: RemoveFromCartRequestDto): NetworkResponse<CartResponseDto, DabApiError> {
        TODO("Not yet implemented")
    }

    /**
     * The audit request is ignored and a fixed audit response is decoded.
     */
    override suspend fun updateAuditRecords(requestDto: UpdateAuditRequestDto): NetworkResponse<UpdateAuditResponseDto, CommonApiError> {
        val responseJson = updateAuditResponseJson
        val dto = json.decodeFromString<UpdateAuditResponseDto>(responseJson)
        return NetworkResponse.Success(dto)
    }
}
