/*
 * Declares the Retrofit endpoints for checkout: standard and EIP orders, inventory checks, finance
 * estimates, reading and updating shipping options, payment and agreement generation. Each is a
 * suspend POST that sends its DTO as the JSON body and returns a NetworkResponse pairing a success
 * DTO with an error type. The endpoints use two error models, so callers must map failures
 * separately for each endpoint.
 */
package com.valsaro.feature.commerce.datamodule.checkout.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.AgreementRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.EipOrderRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.FinancialEstimateRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.InventoryRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.MakePaymentRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.OrderRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.ShippingOptionsRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.UpdateShippingOptionsRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.AgreementResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.FinancialEstimatesResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.InventoryResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.MakePaymentResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.OrderResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ShippingOptionsResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves them under the path of the configured base URL
 * rather than at the host root.
 */
interface CheckoutApiService {
    /**
     * Every endpoint sends these two headers: JSON responses are requested, and Accept-Encoding
     * identity asks the server not to compress the body.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/checkout/order")
    suspend fun order(@Body requestDto: OrderRequestDto):
            NetworkResponse<OrderResponseDto, CommonApiError>

    /**
     * EIP orders use their own path and request DTO but come back as the same OrderResponseDto as
     * a standard order.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/checkout/eip-order")
    suspend fun eipOrder(@Body requestDto: EipOrderRequestDto):
            NetworkResponse<OrderResponseDto, CommonApiError>

    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/inventory")
    suspend fun doInventoryCheck(@Body request: InventoryRequestDto):
            NetworkResponse<InventoryResponseDto, CommonApiError>

    /**
     * Finance estimates, both shipping calls and agreement generation report failures as
     * DabApiError, while order, inventory and payment calls use CommonApiError.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/checkout/get-finance-estimates")
    suspend fun getFinancialEstimates(@Body request: FinancialEstimateRequestDto):
            NetworkResponse<FinancialEstimatesResponseDto, DabApiError>

    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/checkout/get-shipping-options")
    suspend fun getShippingOptions(@Body request: ShippingOptionsRequestDto):
            NetworkResponse<ShippingOptionsResponseDto, DabApiError>

    /**
     * Updating shipping options returns the same ShippingOptionsResponseDto as fetching them, so
     * both results can go through one mapping.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/checkout/update-shipping-options")
    suspend fun updateShippingOptions(@Body request: UpdateShippingOptionsRequestDto):
            NetworkResponse<ShippingOptionsResponseDto, DabApiError>

    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/checkout/payment")
    suspend fun payment(@Body request: MakePaymentRequestDto):
            NetworkResponse<MakePaymentResponseDto, CommonApiError>

    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/checkout/generate-agreement")
    suspend fun getPolicyAgreement(@Body request: AgreementRequestDto):
            NetworkResponse<AgreementResponseDto, DabApiError>
}
