/*
 * Declares the Retrofit contract for the sales backend used by the BYOD and network-trial flows.
 * Each suspend method maps to one HTTP endpoint and returns a NetworkResponse typed with the
 * decoded success body and DabApiError. Every call sends the fixed header workflow-id:Sales plus a
 * sub-workflow-id header picked per call, which defaults to BYOD or NETWORK_TRIAL. Most cart
 * endpoints take a cartId path segment, while orderStatus and startPortIn take an orderKey
 * instead. The constants at the end repeat these header names and values as plain strings.
 */
package com.valsaro.giffen.data.giffen

import com.valsaro.giffen.core.account.dto.AccountContactInfoRequestDto
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoRequest
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.giffen.core.address.dto.AddressSuggestionsResponseDto
import com.valsaro.giffen.core.address.dto.CartAddressesResponseDto
import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.core.address.dto.ValidateOrUpdateAddressRequestDto
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.cart.createcart.CreateCartResponse
import com.valsaro.giffen.core.cart.creditcheck.dto.PublicKeyDto
import com.valsaro.giffen.core.cart.creditcheck.model.CreditCheckRequest
import com.valsaro.giffen.core.device.dto.SupportedDevicesResponseDto
import com.valsaro.giffen.core.event.dto.EventsHistoryResponseDto
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.NetworkTypeResponse
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityRequest
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityResponse
import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderRequest
import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderResponse
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto.NetworkScorecardDto
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScoreCardRequest
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.core.giffen.order.model.SubmitOrderRequest
import com.valsaro.giffen.core.giffen.order.model.SubmitOrderResponse
import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineRequest
import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineResponse
import com.valsaro.giffen.core.giffen.portin.model.StartPortInRequest
import com.valsaro.giffen.core.identity.dto.IdentificationsResponseDto
import com.valsaro.giffen.core.line.dto.PortEligibilityResponseDto
import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.giffen.core.line.model.PortEligibilityRequest
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.giffen.core.payment.AutoPayDiscountEligibilityRequest
import com.valsaro.giffen.core.payment.PaymentMethodsRequest
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.payment.PaymentRequest
import com.valsaro.giffen.core.payment.UpdateAutopayRequest
import com.valsaro.giffen.core.pin.SecurityPinRequest
import com.valsaro.giffen.core.plan.AddPlansRequest
import com.valsaro.giffen.core.plan.AddPlansResponse
import com.valsaro.giffen.core.plan.dto.PlanComparisonResponseDto
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. The sub-workflow-id
 * default arguments apply only to Kotlin callers; the header carries whatever value reaches
 * Retrofit at call time.
 */
interface DABApiService {

    /**
     * With encoded = true, cartId is inserted into the path verbatim, without percent-encoding, so
     * an id containing '/' or '?' would change the URL itself. The same holds for every path
     * parameter below that is marked encoded.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/cart/{cartId}/plans")
    suspend fun addPlansInCart(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Body addPlansRequest: AddPlansRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<AddPlansResponse, DabApiError>

    /**
     * The success type is Unit, so no body is decoded and the caller learns only which branch of
     * NetworkResponse came back.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/cart/{cartId}/security-pin")
    suspend fun addSecurityPin(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Body securityPinRequest: SecurityPinRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<Unit, DabApiError>

    /**
     * Like addSecurityPin, the success branch carries no body, so any outcome is read from the
     * success or DabApiError branch alone.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/cart/{cartId}/auto-pay-discount-eligibility")
    suspend fun autoPayDiscountEligibility(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Body autoPayDiscountEligibilityRequest: AutoPayDiscountEligibilityRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<Unit, DabApiError>

    /**
     * As a GET with no body, it declares only the workflow header and no Content-Type.
     */
    @Headers("workflow-id:Sales")
    @GET("v1/cart/{cartId}/bring-your-own-device/lines")
    suspend fun bYODLines(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<BYODLinesResponse, DabApiError>

    /**
     * The request is not scoped to a cart, so the body alone carries what is checked, but it still
     * defaults to the BYOD sub-workflow.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/port-eligibility")
    suspend fun checkPortInEligibility(
        @Body portInEligibilityRequest: PortEligibilityRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<PortEligibilityResponseDto, DabApiError>

    /**
     * Trial endpoints default sub-workflow-id to NETWORK_TRIAL rather than BYOD, so a caller in
     * the other flow must pass the value explicitly.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/trial-offer-eligibility")
    suspend fun checkTrialEligibility(
        @Body trialOfferEligibilityRequest: TrialOfferEligibilityRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "NETWORK_TRIAL"
    ): NetworkResponse<TrialOfferEligibilityResponse, DabApiError>

    @Headers("workflow-id:Sales")
    @GET("v1/cart/create-cart?line-type=HANDSET")
    suspend fun createCart(
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<CreateCartResponse, DabApiError>

    /**
     * Unlike most cart paths here, cartId is not marked encoded, so Retrofit percent-encodes it.
     * For example, a/b is sent as a%2Fb rather than as two segments.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/cart/{cartId}/credit-check")
    suspend fun creditCheck(
        @Path("cartId") cartId: String,
        @Body creditCheckRequest: CreditCheckRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<Unit, DabApiError>

    /**
     * Both path values are encoded = true and are inserted verbatim. The line is addressed under
     * its cart's path.
     */
    @Headers("workflow-id:Sales")
    @DELETE("v1/cart/{cartId}/lines/{lineId}")
    suspend fun deleteLine(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Path(value = "lineId", encoded = true) lineId: String,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<Unit, DabApiError>

    /**
     * Read-only GET keyed by the same verbatim cartId as the other cart routes.
     */
    @Headers("workflow-id:Sales")
    @GET("v1/cart/{cartId}/events-history")
    suspend fun eventsHistory(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<EventsHistoryResponseDto, DabApiError>

    /**
     * There is no default for sub-workflow-id, so each caller must state its flow.
     * maxAddressResults is a String and is sent as given, so "5" yields max-address-results=5.
     */
    @Headers("workflow-id:Sales")
    @GET("v1/address-suggestions")
    suspend fun getAddressSuggestions(
        @Query("partial-address") partialAddress: String,
        @Query("max-address-results") maxAddressResults: String,
        @Header("sub-workflow-id") subWorkflowId: String,
    ): NetworkResponse<AddressSuggestionsResponseDto, DabApiError>

    /**
     * validate-cart has no default and is sent as the text true or false.
     */
    @Headers("workflow-id:Sales")
    @GET("v1/cart/{cartId}/cart-details")
    suspend fun getCartDetail(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Query("validate-cart") validateCart: Boolean,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<CartDetailResponse, DabApiError>

    /**
     * Although the path sits under v1/cart, no cart id appears in the URL.
     */
    @Headers("workflow-id:Sales")
    @GET("v1/cart/identification")
    suspend fun getIdentifications(
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<IdentificationsResponseDto, DabApiError>

    @Headers("workflow-id:Sales")
    @GET("v1/network-type")
    suspend fun getNetworkType(
        @Query("make") make: String,
        @Query("model") model: String,
        @Query("variant") variant: String? = null,
        @Header("sub-workflow-id") subWorkflowId: String = "NETWORK_TRIAL"
    ): NetworkResponse<NetworkTypeResponse, DabApiError>

    /**
     * Eligibility criteria travel in the JSON body, so this is a POST even though it only reads
     * payment methods.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/eligible-payment-methods")
    suspend fun getPaymentMethods(
        @Body paymentMethodsRequest: PaymentMethodsRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<PaymentMethodsResponse, DabApiError>

    /**
     * The key is fetched on its own route. Nothing in this interface links it to creditCheck, so
     * callers decide the order of the two calls.
     */
    @Headers("workflow-id:Sales")
    @GET("v1/public-key")
    suspend fun getPublicKeyCredit(
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<PublicKeyDto, DabApiError>

    /**
     * Despite the get- name, this is a POST whose lookup criteria are sent in the JSON body.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/trial-contact-info")
    suspend fun getTrialContactInfo(
        @Body trialContactInfoRequest: TrialContactInfoRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "NETWORK_TRIAL"
    ): NetworkResponse<TrialContactInfoResponse, DabApiError>

    /**
     * Scorecard inputs go in the body, and the call defaults to the trial sub-workflow.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/network-scorecard")
    suspend fun networkScorecard(
        @Body networkScoreCardRequest: NetworkScoreCardRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "NETWORK_TRIAL"
    ): NetworkResponse<NetworkScorecardDto, DabApiError>

    /**
     * Keyed by orderKey rather than cartId; the key is inserted verbatim, and the status query is
     * sent as a POST body.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/order-status/{orderKey}")
    suspend fun orderStatus(
        @Path(value = "orderKey", encoded = true) orderKey: String,
        @Body orderStatusRequest: OrderStatusRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<OrderStatusResponse, DabApiError>

    /**
     * One of two v2 routes. The version segment is part of the annotation string, so switching
     * versions means editing that string.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v2/cart/{cartId}/payments")
    suspend fun payment(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Body paymentRequest: PaymentRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<Unit, DabApiError>

    /**
     * soc is sent as a single query value; an empty string is still sent, as soc= with nothing
     * after it.
     */
    @Headers("workflow-id:Sales")
    @GET("v1/plan-comparison")
    suspend fun planComparison(
        @Query("soc") soc: String,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<PlanComparisonResponseDto, DabApiError>

    /**
     * As with createCart, the HANDSET line type is fixed in the URL rather than passed by the
     * caller.
     */
    @Headers("workflow-id:Sales")
    @GET("v1/plans?line-type=HANDSET")
    suspend fun plans(
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<PlansResponseDto, DabApiError>

    /**
     * Cart-scoped GET whose id is inserted verbatim.
     */
    @Headers("workflow-id:Sales")
    @GET("v1/cart/{cartId}/profile")
    suspend fun profile(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<ProfileResponseDto, DabApiError>


    /**
     * Shares the orderKey addressing of orderStatus, but has a Unit success type, so only the
     * outcome branch matters.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/start-port-in/{orderKey}")
    suspend fun startPortIn(
        @Path(value = "orderKey", encoded = true) orderKey: String,
        @Body startPortInRequest: StartPortInRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<Unit, DabApiError>

    /**
     * A v2 route where cartId follows submit-order rather than the v2/cart/ prefix used by
     * payment.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v2/submit-order/{cartId}")
    suspend fun submitOrder(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Body submitOrderRequest: SubmitOrderRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<SubmitOrderResponse, DabApiError>


    /**
     * There is no id in the path, so every identifier for the secondary lines must travel in the
     * body.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/submit-secondary-lines")
    suspend fun submitSecondaryLine(
        @Body submitSecondaryLineRequest: SubmitSecondaryLineRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<SubmitSecondaryLineResponse, DabApiError>

    /**
     * The declared return type is nullable, so Kotlin callers must handle a null result as well as
     * both response branches.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/place-trial-order")
    suspend fun submitTrialOrder(
        @Body trialOrderRequest: TrialOrderRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "NETWORK_TRIAL"
    ): NetworkResponse<TrialOrderResponse, DabApiError>?

    @Headers("workflow-id:Sales")
    @GET("v1/supported-devices")
    suspend fun supportedDevices(
        @Query("partial-phone-model") partialPhoneModel: String,
        @Query("max-results") maxResults: String,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<SupportedDevicesResponseDto, DabApiError>?

    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/cart/{cartId}/update-addresses")
    suspend fun updateAddresses(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Body updateAddressesRequestDto: ValidateOrUpdateAddressRequestDto,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<CartAddressesResponseDto, DabApiError>

    /**
     * Autopay changes are sent with POST, not PUT, with a Unit success type.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/cart/{cartId}/auto-pay")
    suspend fun updateAutopay(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Body updateAutopayRequest: UpdateAutopayRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<Unit, DabApiError>

    /**
     * This is the only PUT in the interface. Both path parameters are nullable in Kotlin and not
     * encoded, but Retrofit requires non-null path values when the call is made, so callers must
     * pass both ids.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @PUT("v1/cart/{cartId}/lines/{lineId}")
    suspend fun updateLineInfo(
        @Path("cartId") cartId: String?,
        @Path("lineId") lineId: String?,
        @Body updateLineRequest: UpdateLineRequest,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<Unit, DabApiError>

    /**
     * The contact details go in the body, and the cart is identified only by the verbatim path id.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/cart/{cartId}/update-contact-info")
    suspend fun updatePersonalInfo(
        @Path(value = "cartId", encoded = true) cartId: String,
        @Body accountContactInfo: AccountContactInfoRequestDto,
        @Header("sub-workflow-id") subWorkflowId: String = "BYOD"
    ): NetworkResponse<Unit, DabApiError>

    /**
     * Shares ValidateOrUpdateAddressRequestDto with updateAddresses, but is not cart-scoped. Like
     * getAddressSuggestions, it has no sub-workflow default.
     */
    @Headers("Content-Type:application/json", "workflow-id:Sales")
    @POST("v1/validate-addresses")
    suspend fun validateAddresses(
        @Body validateAddressRequestDto: ValidateOrUpdateAddressRequestDto,
        @Header("sub-workflow-id") subWorkflowId: String
    ): NetworkResponse<ValidateAddressResponseDto, DabApiError>

}

const val WORKFLOW_HEADER = "workflow-id:Sales"
const val CONTENT_HEADER = "Content-Type:application/json"
const val APPLICATIONID_HEADER = "APPLICATIONID: TMO"
const val CHANNELID_HEADER = "CHANNELID: APP"
/**
 * Name-only and value-only forms, for code that sets a header name and value separately.
 * WORKFLOW_ID_HEADER and WORKFLOW_ID_VALUE together give the same header as WORKFLOW_HEADER.
 */
const val WORKFLOW_ID_HEADER = "workflow-id"
const val SUB_WORKFLOW_ID_HEADER = "sub-workflow-id"
const val WORKFLOW_ID_VALUE = "Sales"
/**
 * Same string as the sub-workflow-id default on the trial endpoints above.
 */
const val SUB_WORKFLOW_ID_TRIAL_VALUE = "NETWORK_TRIAL"
/**
 * Same string as the sub-workflow-id default on the non-trial endpoints above.
 */
const val SUB_WORKFLOW_ID_SWITCH_VALUE = "BYOD"
