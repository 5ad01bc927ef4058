/*
 * Declares the Retrofit endpoints for trade-in: device model listing, search and eligibility,
 * condition questions and quote creation. Each is a suspend POST that sends its request DTO as the
 * body and returns a NetworkResponse typed by the response DTO and CommonApiError. The interface
 * holds no state and enforces no order between calls.
 */
package com.valsaro.feature.commerce.datamodule.tradein.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.tradein.dto.CreateQuoteRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.CreateQuoteResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.DeviceConditionQuestionsRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.QuestionnaireResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInAllModelsRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInAllModelsResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInSearchAndEligibilityRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInSearchAndEligibilityResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CommerceTradeInApiService {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing it; "Accept-Encoding: identity" asks the server for an uncompressed body.
     */
    @POST("self-service-shop/v1/tradein/create-quote")
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    suspend fun createQuote(
        @Body questionnaireResponse: CreateQuoteRequestDto
    ): NetworkResponse<CreateQuoteResponseDto, CommonApiError>

    @POST("self-service-shop/v1/tradeinmanagement/models")
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    suspend fun getAllTradeInDeviceModels(
        @Body requestDto: TradeInAllModelsRequestDto
    ): NetworkResponse<TradeInAllModelsResponseDto, CommonApiError>

    /**
     * Retrofit ignores annotation order, so these headers take effect exactly as on the other
     * three endpoints.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/tradein/device-condition-questions")
    suspend fun getDeviceConditionQuestions(
        @Body questionsRequestDto: DeviceConditionQuestionsRequestDto
    ): NetworkResponse<QuestionnaireResponseDto, CommonApiError>

    /**
     * The body DTO is serialised by whatever converter the Retrofit instance was built with.
     */
    @POST("self-service-shop/v1/tradeinmanagement/searchAndEligibility")
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    suspend fun getSearchAndEligibility(
        @Body requestDto: TradeInSearchAndEligibilityRequestDto
    ): NetworkResponse<TradeInSearchAndEligibilityResponseDto, CommonApiError>

}
