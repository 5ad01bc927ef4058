/*
 * Implements the checkout repository. Each method turns plain parameters or domain models into a
 * request DTO, awaits one CheckoutApiService call, and converts the returned NetworkResponse into
 * a DataResult through toDataResult with a method-specific closure object. The shipping-options
 * loader is the exception: it parses a bundled raw JSON resource and wraps it as a successful
 * response, so it reuses the same conversion. The only shared state is the injected service and
 * the Context, and no method keeps data between calls.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import android.content.Context
import com.google.gson.Gson
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.AddressDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.AgreementRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.EipOrderRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.FinancialEstimateRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.InventoryRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.MakePaymentRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.OrderRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.ShippingOptionsRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.UpdateShippingOptionsRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.LocationDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ShippingOptionDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ShippingOptionsResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.StandardHourDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.StoreDto
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.CheckoutApiService
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.DocumentDetail
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.Plan
import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.Inventory
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.MakePaymentDataRequest
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.MakePaymentResponse
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.pr.network.calladapter.NetworkResponse
import java.io.InputStream

/**
 * Both constructor dependencies are read-only. The Context is used only to open the bundled
 * shipping-options resource.
 */
class CheckoutRepositoryImpl(
    private val checkoutApiService: CheckoutApiService,
    private val context: Context
) : CheckoutRepository {
    /**
     * Both lists are forwarded unchanged in a single request. Empty lists are not short-circuited,
     * so the service decides what an empty check returns.
     */
    override suspend fun doInventoryCheck(
        locations: List<String>, products: List<String>
    ): DataResult<List<Inventory>, ApiError> {
        val requestBody: InventoryRequestDto = InventoryRequestDto(
            locations = locations, products = products
        )
        // The result is typed as DataResult<List<Inventory>, ApiError>, as produced by
        // toDataResult with this method's closure object.
        return checkoutApiService.doInventoryCheck(request = requestBody).toDataResult(
            CheckoutRepositoryImplDoInventoryCheckClosure2
        )
    }

    override suspend fun getFinancialEstimates(
        cartId: String
    ): DataResult<List<Plan>, DabApiError> {
        // The cart id is the only field in the estimate request. Errors for this call are typed as
        // DabApiError rather than ApiError, matching the interface signature.
        return checkoutApiService.getFinancialEstimates(
            FinancialEstimateRequestDto(
                cartId = cartId
            )
        ).toDataResult(
            CheckoutRepositoryImplGetFinancialEstimatesClosure2
        )
    }

    override suspend fun getPolicyAgreement(
        cartId: String,
        profileId: String,
        isSpanish: Boolean,
        transactionType: String,
        installmentPlanId: String,
        returnHtml: Boolean
    ): DataResult<List<DocumentDetail>, DabApiError> {
        // AgreementRequestDto receives positional arguments, so their order must match its
        // constructor. Swapping isSpanish and returnHtml, both Booleans, would still compile but
        // send the wrong flags.
        return checkoutApiService.getPolicyAgreement(
            AgreementRequestDto(
                cartId,
                profileId,
                isSpanish,
                transactionType,
                installmentPlanId,
                returnHtml
            )
        ).toDataResult(
            CheckoutRepositoryImplGetPolicyAgreementClosure2
        )
    }

    override suspend fun getShippingOptions(
        cartId: String,
        zipCode: String,
        proximity: String
    ): DataResult<List<ShippingOption>, ApiError> {
        // Cart id, zip code and proximity are passed as strings without validation. Their format
        // is left to the caller and the service.
        return checkoutApiService.getShippingOptions(
            ShippingOptionsRequestDto(
                cartId = cartId,
                zipCode = zipCode,
                proximity = proximity
            )
        ).toDataResult(
            CheckoutRepositoryImplGetShippingOptionsClosure2
        )
    }

    override suspend fun makeEipOrder(
        cartId: String,
        profileId: String,
        fingerprintId: String,
    ): DataResult<Order, ApiError> {
        // conversationId is fixed to null here, while makeOrder sends an empty string. Callers
        // cannot set either value.
        return checkoutApiService.eipOrder(
            EipOrderRequestDto(
                cartId = cartId,
                conversationId = null,
                profileId = profileId,
                fingerprintId = fingerprintId
            )
        ).toDataResult(
            CheckoutRepositoryImplMakeEipOrderClosure2
        )
    }

    override suspend fun makeOrder(
        cartId: String
    ): DataResult<Order, ApiError> {
        // frpOrderFromPaymentUpdateErrorPage is always false for orders placed through this
        // method, and conversationId is always an empty string.
        return checkoutApiService.order(
            OrderRequestDto(
                cartId = cartId,
                conversationId = "",
                frpOrderFromPaymentUpdateErrorPage = false
            )
        ).toDataResult(
            CheckoutRepositoryImplMakeOrderClosure2
        )
    }

    override suspend fun makePayment(
        makePaymentDataRequest: MakePaymentDataRequest
    ): DataResult<MakePaymentResponse, ApiError> {
        // The domain address is copied field by field into the request AddressDto, and the
        // remaining payment fields are passed positionally. The literal false fills the slot
        // between firstName and fullName, so adding or reordering constructor parameters would
        // silently shift values such as cardNumber and cvv into the wrong fields.
        return checkoutApiService.payment(
            MakePaymentRequestDto(
                AddressDto(
                    address1 = makePaymentDataRequest.address.address1,
                    address2 = makePaymentDataRequest.address.address2,
                    city = makePaymentDataRequest.address.city,
                    country = makePaymentDataRequest.address.country,
                    notes = makePaymentDataRequest.address.notes,
                    state = makePaymentDataRequest.address.state,
                    zipCode = makePaymentDataRequest.address.zipCode
                ),
                makePaymentDataRequest.amount,
                makePaymentDataRequest.cardNumber,
                makePaymentDataRequest.cardType,
                makePaymentDataRequest.cartId,
                makePaymentDataRequest.cvv,
                makePaymentDataRequest.expDate,
                makePaymentDataRequest.extCartId,
                makePaymentDataRequest.fingerprintId,
                makePaymentDataRequest.firstName,
                false,
                makePaymentDataRequest.fullName,
                makePaymentDataRequest.lastName
            )
        ).toDataResult(
            CheckoutRepositoryImplMakePaymentClosure2
        )
    }

    // Serves shipping options from a bundled raw JSON resource instead of the remote service
    override suspend fun mockShippingOptions(
        cartId: String,
        zipCode: String,
        proximity: String
    ): DataResult<List<ShippingOption>, ApiError> {
        // openRawResource throws Resources.NotFoundException if the resource is absent. The use
        // block closes the reader after readText, which also closes the underlying stream.
        val inputStream: InputStream = context.resources.openRawResource(R.raw.shipping_options)
        val jsonString: String = inputStream.bufferedReader().use { it.readText() }
        val gson: Gson = Gson()
        // The parsed DTO is wrapped in NetworkResponse.Success so the same toDataResult path as
        // live calls applies. Malformed JSON makes Gson throw rather than produce an error result.
        // The closure's type is the Type passed to fromJson.
        val networkResponse: NetworkResponse<ShippingOptionsResponseDto, CommonApiError> =
            NetworkResponse.Success(gson.fromJson<ShippingOptionsResponseDto>(
                jsonString,
                CheckoutRepositoryImplMockShippingOptionsItemTypeClosure().type
            ))
        return networkResponse.toDataResult(CheckoutRepositoryImplMockShippingOptionsClosure2)
    }


    /**
     * The store DTO is built only when selectedStore is non-null; otherwise null is sent. A null
     * storeId becomes an empty string. For example, isBopuisOrder = false, storeId = null and
     * selectedStore = null produce a request with storeId "" and no store.
     */
    override suspend fun updateShippingOptions(
        cartId: String,
        optionsId: String,
        shipmentDetailsId: String,
        extCartId: String,
        isBopuisOrder: Boolean,
        storeId: String?,
        selectedStore: Store?
    ): DataResult<List<ShippingOption>, ApiError> {
        return checkoutApiService.updateShippingOptions(
            UpdateShippingOptionsRequestDto(
                cartId,
                optionsId,
                shipmentDetailsId,
                (selectedStore?.let {
                    // Nullable eligibleFulfillmentType and storeTag lists become empty lists, and
                    // a null staticMap becomes an empty string. LocationDto is always created, so
                    // a store with no location still sends one whose offset, coordinates and
                    // address fields are all null. The response-package AddressDto is written
                    // fully qualified because the request AddressDto is imported under the same
                    // simple name.
                    StoreDto(
                        storeParticipation = it.storeParticipation,
                        displayMode = it.displayMode,
                        eligibleFulfillmentType = it.eligibleFulfillmentType ?: emptyList(),
                        id = it.id,
                        type = it.type,
                        storeDefinition = it.storeDefinition,
                        name = it.name,
                        telephone = it.telephone,
                        url = it.url,
                        inStoreAppointment = it.inStoreAppointment,
                        description = it.description,
                        deviceRepair = it.deviceRepair,
                        hasSprintStack = it.hasSprintStack,
                        hasTmobileStack = it.hasTmobileStack,
                        location = LocationDto(
                            it.location?.utcOffset,
                            it.location?.latitude,
                            it.location?.longitude,
                            com.valsaro.feature.commerce.datamodule.checkout.dto.response.AddressDto(
                                it.location?.address?.streetAddress,
                                it.location?.address?.addressLocality,
                                it.location?.address?.addressRegion,
                                it.location?.address?.postalCode
                            )
                        ),
                        spanish = it.spanish,
                        inStoreWaitTime = it.inStoreWaitTime,
                        storeTag = it.storeTag ?: emptyList(),
                        storeDistance = it.storeDistance,
                        staticMap = it.staticMap ?: "",
                        standardHours = it.standardHours?.map {
                            // Inside this map, it refers to each standard hour, shadowing the
                            // outer store. A null hours list is sent as an empty list.
                            StandardHourDto(
                                day = it.day,
                                opens = it.opens,
                                closes = it.closes,
                                formattedCloses = it.formattedCloses,
                                formattedOpens = it.formattedOpens
                            )
                        } ?: emptyList()

                    )
                }),
                extCartId,
                isBopuisOrder,
                storeId ?: ""
            )
        ).toDataResult(
            CheckoutRepositoryImplUpdateShippingOptionsClosure2
        )
    }
}
