/*
 * Declares the cart operations as suspend functions, so each call must be made from a coroutine.
 * Every method except clearCachedCartData returns a DataResult whose error side is ApiError.
 * addToCartNewLine and addToCart take no cart id and return a Cart. Most later cart calls take a
 * cartId string, and some also take a lineId, which the caller must supply.
 */
package com.valsaro.feature.commerce.domainmodule.cart.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData
import com.valsaro.feature.commerce.domainmodule.cart.model.RemoveFromCartRequest
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords.UpdateAuditResponse
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.cart.CartUiState

interface CartRepository {

    /**
     * imei, eSimOverride and portInData are nullable and may be passed as null.
     */
    suspend fun addToCartNewLine(
        productSku: String,
        msisdn: String,
        simType: String,
        imei: String?,
        eSimOverride: Boolean?,
        portInData: PortInData?,
    ): DataResult<Cart, ApiError>

    /**
     * All four arguments are strings, so swapping cartId and lineId still compiles.
     */
    suspend fun addPlanToCart(cartId: String, lineId: String,  offerFamilyId: String, soc: String): DataResult<Cart, ApiError>

    suspend fun getCart(cartId: String): DataResult<Cart, ApiError>

    suspend fun removeFromCart(
        removeFromCartRequest: RemoveFromCartRequest,
    ): DataResult<Cart, ApiError>

    /**
     * paymentOption is a PaymentOption here but a plain String in addToCartAccessories.
     */
    suspend fun addToCart(
        productSku: String,
        msisdn: String,
        tradeInDevice: TradeInDevice?,
        lineUserName: String,
        paymentOption: PaymentOption,
    ): DataResult<Cart, ApiError>

    suspend fun addToCartAccessories(
        cartId: String,
        lineId: String,
        paymentOption: String,
        skusList: List<String>
    ): DataResult<Cart, ApiError>

    suspend fun saveSelectedCartState(cartUiState: CartUiState): DataResult<Unit, ApiError>

    /**
     * Success can carry null, which is distinct from an ApiError.
     */
    suspend fun getSelectedCartState(): DataResult<CartUiState?, ApiError>

    suspend fun getCachedCartID(): DataResult<String, ApiError>

    suspend fun getCachedLineID(): DataResult<String, ApiError>

    suspend fun getCachedSelectedProductID(): DataResult<String, ApiError>

    suspend fun getCachedIsEipOrder(): DataResult<Boolean, ApiError>

    suspend fun updateAuditRecords(cartId: String): DataResult<UpdateAuditResponse, ApiError>

    suspend fun financialEstimate(cartId: String): DataResult<Cart, ApiError>

    suspend fun getQuotes(cartId: String): DataResult<CartQuote, ApiError>

    /**
     * Returns Unit rather than a DataResult.
     */
    suspend fun clearCachedCartData()
}
