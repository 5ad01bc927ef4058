/*
 * Declares the suspend calls that checkout is built from: shipping options, financing plans,
 * policy documents, payment, inventory checks and order placement. Each call returns a DataResult
 * that holds either its payload or an ApiError, so a failure comes back to the caller as a value.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.DocumentDetail
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.Plan
import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.Inventory
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.MakePaymentDataRequest
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.MakePaymentResponse
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store

/**
 * Silences the static-analysis rule that limits how many functions one interface may declare.
 */
@Suppress("TooManyFunctions")
interface CheckoutRepository {

    suspend fun getShippingOptions(
        cartId: String,
        zipCode: String,
        proximity: String
    ): DataResult<List<ShippingOption>, ApiError>

    /**
     * Takes the same parameters and returns the same type as getShippingOptions, so it can be
     * called in that method's place.
     */
    suspend fun mockShippingOptions(
        cartId: String,
        zipCode: String,
        proximity: String
    ): DataResult<List<ShippingOption>, ApiError>

    /**
     * storeId and selectedStore may be null; unlike getShippingOptions, this call takes both
     * cartId and extCartId.
     */
    suspend fun updateShippingOptions(
        cartId: String,
        optionsId: String,
        shipmentDetailsId: String,
        extCartId: String,
        isBopuisOrder: Boolean,
        storeId: String?,
        selectedStore: Store?
    ): DataResult<List<ShippingOption>, ApiError>

    suspend fun getFinancialEstimates(cartId: String): DataResult<List<Plan>, ApiError>

    /**
     * AgreementUseCase passes its six arguments to this method in this same order; isSpanish and
     * returnHtml are plain flags.
     */
    suspend fun getPolicyAgreement(
        cartId: String,
        profileId: String,
        isSpanish: Boolean,
        transactionType: String,
        installmentPlanId: String,
        returnHtml: Boolean
    ): DataResult<List<DocumentDetail>, ApiError>

    suspend fun makePayment(
        makePaymentDataRequest: MakePaymentDataRequest
    ): DataResult<MakePaymentResponse, ApiError>

    suspend fun doInventoryCheck(
        locations: List<String>,
        products: List<String>
    ): DataResult<List<Inventory>, ApiError>

    suspend fun makeOrder(cartId: String): DataResult<Order, ApiError>

    suspend fun makeEipOrder(
        cartId: String,
        profileId: String,
        fingerprintId: String
    ): DataResult<Order, ApiError>

}
