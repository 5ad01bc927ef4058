/*
 * Carries cart operations between the domain layer and CartApiService, and keeps cart identifiers
 * in LocalStorage plus one CartUiState in memory. The add methods build a request DTO from
 * arguments and fixed flow values, send it, and pass the response with two closure objects to
 * mapToDataResult. The quote, remove and audit methods use toDataResult instead. The cached
 * getters read an entity by key and decode its JSON text, and clearCachedCartData removes all four
 * keys and the held state, so later getters return their error or default.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.cart.dto.AddToCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.CartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.RemoveFromCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.TradeInQuoteRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.addPlan.AddPlanToCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.AuditRecordsDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.UpdateAuditRequestDto
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.SimDto
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData
import com.valsaro.feature.commerce.domainmodule.cart.model.RemoveFromCartRequest
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords.UpdateAuditResponse
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.cart.CartUiState
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Holds the API service and storage it is given, plus the mutable selectedCartState shared by the
 * save, get and clear methods.
 */
internal class CartRepositoryImpl(
  internal val cartApiService: CartApiService,
  internal val localStorage: LocalStorage
) : CartRepository {

    // region | Variables

    internal var selectedCartState: CartUiState? = null
    /**
     * Entity names in LocalStorage; the getters and clearCachedCartData look up the same strings,
     * so renaming one key orphans data stored under the old name.
     */
    internal val cartIdKey = "CART_ID"
    internal val lineIdKey = "LINE_ID"
    internal val productIdKey = "PRODUCT_ID"
    internal val eipOrderKey = "IS_EIP_ORDER"

    // endregion

    // region | Utils

    internal fun buildTradeInQuoteRequest(tradeInDevice: TradeInDevice?): TradeInQuoteRequestDto? {
        // A null device or a device with no quote both yield null, so the request carries no
        // trade-in.
        val tradeInQuote = tradeInDevice?.tradeInQuote
        return tradeInQuote?.let {
            // Most fields are copied one to one; salePrice is flattened from the nested
            // tradeInPrices.salePrice.amount.
            TradeInQuoteRequestDto(
                deviceCarrier = it.deviceCarrier,
                deviceCondition = it.deviceCondition,
                deviceImei = it.deviceImei,
                deviceMake = it.deviceMake,
                deviceModel = it.deviceModel,
                tradeInType = it.tradeInType,
                quoteAmount = it.quoteAmount,
                quoteId = it.quoteId,
                salePrice = it.tradeInPrices.salePrice.amount
            )
        }
    }

    // endregion

    // region | Add To Cart

    override suspend fun addPlanToCart(
      cartId: String,
      lineId: String,
      offerFamilyId: String,
      soc: String
    ): DataResult<Cart, ApiError> {
        // Only the ids, offer family and soc vary; isCsr, primary and the empty app list are fixed
        // for every call.
        val request = AddPlanToCartRequestDto(
            cartId = cartId,
            isCsr = false,
            primary = true,
            lineId = lineId,
            offerFamilyId = offerFamilyId,
            soc = soc,
            smartPhoneApps = emptyList()
        )
        // The first closure gets this repository, so mapping the response can reach its members;
        // the second takes no arguments.
        val response = cartApiService.addPlanToCart(request)
        return mapToDataResult(
            response,
            CartRepositoryImplAddPlanToCartResultClosure(this),
            CartRepositoryImplAddPlanToCartResultClosure2
        )
    }

    /**
     * Builds the upgrade request for an existing line, optionally with a trade-in quote.
     */
    override suspend fun addToCart(
      productSku: String,
      msisdn: String,
      tradeInDevice: TradeInDevice?,
      lineUserName: String,
      paymentOption: PaymentOption
    ): DataResult<Cart, ApiError> {
        // One SIM entry with fixed values; addToCartNewLine builds its own list from simType.
        val sims = listOf(SimDto(true, "eSIM", 1, "SoftwareEmbedded:Consumer"))
        // paymentOption is sent as its enum name, while installment stays false whatever option is
        // chosen.
        val request = AddToCartRequestDto(
            carrierLocking = "eSIM",
            eSim = false,
            sims = sims,
            planType = "Floating",
            flowType = "UPGRADE",
            paymentOption = paymentOption.name,
            installment = false,
            productCode = productSku,
            productType = "HANDSET",
            primary = true,
            removeProducts = emptyList(),
            tradeInQuote = buildTradeInQuoteRequest(tradeInDevice),
            phoneNumber = msisdn,
            userName = lineUserName
        )

        val response = cartApiService.addToCart(request)
        // Unlike the accessory call, this closure also receives productSku.
        return mapToDataResult(
            response,
            CartRepositoryImplAddToCartResultClosure(this, productSku),
            CartRepositoryImplAddToCartResultClosure2
        )
    }

    /**
     * Uses the same addToCart endpoint as handset calls, told apart by productType ACCESSORY and
     * the SKU list.
     */
    override suspend fun addToCartAccessories(
      cartId: String,
      lineId: String,
      paymentOption: String,
      skusList: List<String>
    ): DataResult<Cart, ApiError> {
        // planType and productCode are sent empty, and installment is true, the reverse of the
        // handset upgrade.
        val request = AddToCartRequestDto(
            planType = "",
            flowType = "UPGRADE",
            cartId = cartId,
            paymentOption = paymentOption,
            installment = true,
            productCode = "",
            productType = "ACCESSORY",
            qty = lineId,
            productSkuList = skusList
        )

        val response = cartApiService.addToCart(request)
        return mapToDataResult(
            response,
            CartRepositoryImplAddToCartAccessoriesResultClosure(this),
            CartRepositoryImplAddToCartAccessoriesResultClosure2
        )
    }

    /**
     * Builds the add-a-line request for a new number, with optional IMEI, eSIM override and
     * port-in details.
     */
    override suspend fun addToCartNewLine(
      productSku: String,
      msisdn: String,
      simType: String,
      imei: String?,
      eSimOverride: Boolean?,
      portInData: PortInData?
    ): DataResult<Cart, ApiError> {
        // simType is used both in the SIM entry and as carrierLocking.
        val sims = listOf(SimDto(true, simType, 1, "Regular"))
        // When portInData is null, both portInType and portInPhoneNumber are sent as null.
        val request = AddToCartRequestDto(
            carrierLocking = simType,
            eSim = eSimOverride,
            sims = sims,
            planType = "Static",
            flowType = "ADDALINE",
            paymentOption = "FULL",
            installment = false,
            productCode = productSku,
            productType = "HANDSET",
            primary = true,
            removeProducts = emptyList(),
            phoneNumber = msisdn,
            userName = "New Line",
            imei = imei,
            portInType = portInData?.carrier,
            portInPhoneNumber = portInData?.msisdn
        )

        val response = cartApiService.addToCart(request)
        // The closure receives productSku here as well.
        return mapToDataResult(
            response,
            CartRepositoryImplAddToCartNewLineResultClosure(this, productSku),
            CartRepositoryImplAddToCartNewLineResultClosure2
        )
    }

    // endregion

    // region | Cart Data

    override suspend fun clearCachedCartData() = withContext(Dispatchers.IO) {
        // Each key is deleted separately, and the in-memory state is reset after them, so any
        // getter called afterwards finds nothing.
        localStorage.deleteEntityByName(cartIdKey)
        localStorage.deleteEntityByName(lineIdKey)
        localStorage.deleteEntityByName(productIdKey)
        localStorage.deleteEntityByName(eipOrderKey)
        selectedCartState = null
    }

    /**
     * The closure object, built with cartId and this repository, is the block that withContext
     * runs on Dispatchers.IO.
     */
    override suspend fun financialEstimate(cartId: String): DataResult<Cart, ApiError> = withContext(
        Dispatchers.IO,
        CartRepositoryImplFinancialEstimateClosure2(cartId, this)
    )

    /**
     * Reads the stored cart id without a network call.
     */
    override suspend fun getCachedCartID(): DataResult<String, ApiError> {
        var cartId: String? = null
        // entityData holds JSON text, so a stored value of "abc" in quotes decodes to abc. A
        // missing entity skips the block, and a decode failure is logged, leaving cartId null.
        localStorage.dao.getEntityByName(cartIdKey)?.entityData?.let {
            try { cartId = localStorage.json.decodeFromString(it) } catch (ex:Exception) {TmoLog.e("Local Storage: GetEntityByName $ex")}
        }
        return when (cartId) {
            // Both a missing and an unreadable id end here with code 2000.
            null -> DataResult.Error.ServerError(2000, CommonApiError("", "No CartId."))
            else -> DataResult.Success(cartId as String)
        }
    }

    /**
     * Reads the stored EIP flag without a network call.
     */
    override suspend fun getCachedIsEipOrder(): DataResult<Boolean, ApiError> {
        var isEipOrder: Boolean? = null
        // The text is decoded as a JSON boolean; a decode failure is logged and the flag stays
        // null.
        localStorage.dao.getEntityByName(eipOrderKey)?.entityData?.let {
            try { isEipOrder = localStorage.json.decodeFromString(it) } catch (ex:Exception) {TmoLog.e("Local Storage: GetEntityByName $ex")}
        }
        // A missing or unreadable flag becomes false, so this getter never returns an error.
        return DataResult.Success(isEipOrder ?: false)
    }

    /**
     * Reads the stored line id without a network call.
     */
    override suspend fun getCachedLineID(): DataResult<String, ApiError> {
        var lineId: String? = null
        // Decodes the stored text like the cart id; a failure is logged and lineId stays null.
        localStorage.dao.getEntityByName(lineIdKey)?.entityData?.let {
            try { lineId = localStorage.json.decodeFromString(it) } catch (ex:Exception) {TmoLog.e("Local Storage: GetEntityByName $ex")}
        }
        return when (lineId) {
            // A missing line id gives a GeneralError with no code, unlike the ServerError used for
            // cart and product ids.
            null -> DataResult.Error.GeneralError(Exception("No LineId Found"))
            else -> DataResult.Success(lineId as String)
        }
    }

    /**
     * Reads the stored product id without a network call.
     */
    override suspend fun getCachedSelectedProductID(): DataResult<String, ApiError> {
        var productId: String? = null
        // Decodes the stored text like the other ids; a failure is logged and productId stays
        // null.
        localStorage.dao.getEntityByName(productIdKey)?.entityData?.let {
            try { productId = localStorage.json.decodeFromString(it) } catch (ex:Exception) {TmoLog.e("Local Storage: GetEntityByName $ex")}
        }
        return when (productId) {
            // Shares code 2000 with the cart id case but has its own message.
            null -> DataResult.Error.ServerError(2000, CommonApiError("", "No Selected device ID."))
            else -> DataResult.Success(productId as String)
        }
    }

    /**
     * Same pattern as financialEstimate: the closure built with cartId and this repository runs as
     * the IO block.
     */
    override suspend fun getCart(cartId: String): DataResult<Cart, ApiError> = withContext(
        Dispatchers.IO,
        CartRepositoryImplGetCartClosure2(cartId, this)
    )

    override suspend fun getQuotes(cartId: String): DataResult<CartQuote, ApiError> {
        val response = cartApiService.getCartQuotes(CartRequestDto(cartId))
        // The closure object turns the successful quote response into the result.
        return response.toDataResult(CartRepositoryImplGetQuotesClosure2)
    }

    /**
     * Returns Success even when nothing was saved or the state was cleared, with a null value in
     * that case.
     */
    override suspend fun getSelectedCartState(): DataResult<CartUiState?, ApiError> = withContext(Dispatchers.IO) {
        try {
            DataResult.Success(selectedCartState)
        } catch (ex: Exception) {
            DataResult.Error.GeneralError(ex)
        }
    }

    /**
     * Copies the domain request field by field, accessToken included, into the DTO.
     */
    override suspend fun removeFromCart(removeFromCartRequest: RemoveFromCartRequest): DataResult<Cart, ApiError> {
        val request = RemoveFromCartRequestDto(
            lineId = removeFromCartRequest.lineId,
            deviceId = removeFromCartRequest.deviceId,
            accessoryId = removeFromCartRequest.accessoryId,
            cartId = removeFromCartRequest.cartId,
            accessToken = removeFromCartRequest.accessToken
        )

        val response = cartApiService.removeFromCart(request)
        // Maps the response with its own closure object.
        return response.toDataResult(CartRepositoryImplRemoveFromCartClosure2)
    }

    /**
     * Stores the state only in this instance's field, not in LocalStorage, so it does not outlive
     * the repository object.
     */
    override suspend fun saveSelectedCartState(cartUiState: CartUiState): DataResult<Unit, ApiError> = withContext(Dispatchers.IO) {
        try {
            selectedCartState = cartUiState
            DataResult.Success(Unit)
        } catch (ex: Exception) {
            DataResult.Error.GeneralError(ex)
        }
    }

    override suspend fun updateAuditRecords(cartId: String): DataResult<UpdateAuditResponse, ApiError> {
        // Sends one fixed audit record, a language preference of EN, for the given cart.
        val request = UpdateAuditRequestDto (
            cartId = cartId,
            auditRecords = listOf(AuditRecordsDto(auditKey = "LANGUAGE_PREFERENCE", auditValue = "EN"))
        )
        val response = cartApiService.updateAuditRecords(request)
        // Maps the audit response with its own closure object.
        return response.toDataResult(CartRepositoryImplUpdateAuditRecordsClosure2)
    }

    // endregion
}
