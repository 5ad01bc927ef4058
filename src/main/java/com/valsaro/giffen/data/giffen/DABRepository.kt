/*
 * Defines the data-access contract for a cart-based ordering flow. It covers device and network
 * lookups, cart and line edits, trial offers, plans, addresses, identity, payment, credit check,
 * port-in and order submission. Every operation returns a Flow of RepositoryResult whose error
 * side is DabApiError, so callers collect each call and branch on success or error. Most
 * operations are scoped by a cartId string, while orderStatus and startPortIn are keyed by an
 * orderKey instead.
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
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.NetworkTypeResponse
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityRequest
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityResponse
import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderRequest
import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderResponse
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScoreCardRequest
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard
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
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface DABRepository {
    /**
     * The request object carries everything; no cartId is passed, so this check can run before a
     * cart exists.
     */
    fun checkPortInEligibility(portEligibilityRequest: PortEligibilityRequest): Flow<RepositoryResult<PortEligibilityResponseDto, DabApiError>>

    /**
     * variant defaults to null, so callers may query with make and model alone.
     */
    fun getNetworkType(
        make: String,
        model: String,
        variant: String? = null
    ): Flow<RepositoryResult<NetworkTypeResponse, DabApiError>>

    /**
     * maxResults is a String rather than a number, so callers must format the count themselves,
     * for example "10".
     */
    fun getSupportedDevices(
        partialPhoneModel: String,
        maxResults: String,
    ): Flow<RepositoryResult<SupportedDevicesResponseDto, DabApiError>>

    /**
     * Takes no arguments and yields the PublicKeyDto used by the credit check flow.
     */
    fun getPublicKeyCredit(): Flow<RepositoryResult<PublicKeyDto, DabApiError>>

    /**
     * Takes no input; the CreateCartResponse is the only place in this contract that a new cart
     * comes from.
     */
    fun createCart(): Flow<RepositoryResult<CreateCartResponse, DabApiError>>

    /**
     * validateCart defaults to true, so a caller must pass false explicitly to request the cart
     * detail without it.
     */
    fun getCartDetail(
        cartId: String,
        validateCart: Boolean = true
    ): Flow<RepositoryResult<CartDetailResponse, DabApiError>>

    /**
     * Unlike the other cart-scoped calls, cartId and lineId are nullable here. Success carries
     * Unit, so callers learn only that the update went through and must re-read the cart for its
     * new state.
     */
    fun updateLineInfo(
        cartId: String?,
        lineId: String?,
        updateLineRequest: UpdateLineRequest
    ): Flow<RepositoryResult<Unit, DabApiError>>

    fun getBYODLines(
        cartId: String
    ): Flow<RepositoryResult<BYODLinesResponse, DabApiError>>

    fun eventsHistory(
        cartId: String,
    ): Flow<RepositoryResult<EventsHistoryResponse, DabApiError>>

    fun networkScorecard(
        networkScoreCardRequest: NetworkScoreCardRequest
    ): Flow<RepositoryResult<NetworkScorecard, DabApiError>>

    fun checkTrialEligibility(
        trialOfferEligibilityRequest: TrialOfferEligibilityRequest
    ): Flow<RepositoryResult<TrialOfferEligibilityResponse, DabApiError>>

    fun submitTrialOrder(
        trialOrderRequest: TrialOrderRequest
    ): Flow<RepositoryResult<TrialOrderResponse, DabApiError>>

    fun getTrialContactInfo(
        trialContactInfoRequest: TrialContactInfoRequest
    ): Flow<RepositoryResult<TrialContactInfoResponse, DabApiError>>

    fun submitSecondaryLine(
        submitSecondaryLineRequest: SubmitSecondaryLineRequest
    ): Flow<RepositoryResult<SubmitSecondaryLineResponse, DabApiError>>
    
    /**
     * Lists plans without a cart; addPlansInCart is the separate step that attaches chosen plans
     * to a cart.
     */
    fun plans(): Flow<RepositoryResult<PlansResponseDto, DabApiError>>

    fun addPlansInCart(
        cartId: String,
        addPlansRequest: AddPlansRequest
    ): Flow<RepositoryResult<AddPlansResponse, DabApiError>>

    /**
     * Takes a single soc string and no cartId, so the comparison is independent of any cart.
     */
    fun planComparison(
        soc: String
    ): Flow<RepositoryResult<PlanComparisonResponseDto, DabApiError>>

    /**
     * Success carries Unit, so the remaining lines must be fetched again if the caller needs them.
     */
    fun deleteLine(
        cartId: String,
        lineId: String
    ): Flow<RepositoryResult<Unit, DabApiError>>

    fun profile(
        cartId: String
    ): Flow<RepositoryResult<ProfileResponseDto, DabApiError>>

    /**
     * Success carries Unit; the pin is sent in the request body alongside the cartId path scope.
     */
    fun addSecurityPin(
        cartId: String,
        securityPinRequest: SecurityPinRequest
    ): Flow<RepositoryResult<Unit, DabApiError>>

    /**
     * Counts are again passed as a String. The caller supplies subWorkflowId here and in
     * validateAddresses, but not in the cart-scoped updateAddresses.
     */
    fun getAddressSuggestions(
        partialAddress: String,
        maxAddressResults: String,
        subWorkflowId: String
    ): Flow<RepositoryResult<AddressSuggestionsResponseDto, DabApiError>>

    /**
     * Shares the ValidateOrUpdateAddressRequestDto type with updateAddresses, so one built request
     * can be validated first and then saved to the cart.
     */
    fun validateAddresses(
        validateAddressRequestDto: ValidateOrUpdateAddressRequestDto,
        subWorkflowId: String
    ): Flow<RepositoryResult<ValidateAddressResponseDto, DabApiError>>

    fun updateAddresses(
        cartId: String,
        updateAddressesRequestDto: ValidateOrUpdateAddressRequestDto
    ): Flow<RepositoryResult<CartAddressesResponseDto, DabApiError>>

    /**
     * Takes no arguments and is not scoped to a cart.
     */
    fun getIdentifications(): Flow<RepositoryResult<IdentificationsResponseDto, DabApiError>>

    /**
     * Returns a Boolean on success rather than Unit. This is the only operation here with a
     * Boolean result.
     */
    fun updatePersonalInfo(
        cartId: String,
        accountContactInfo: AccountContactInfoRequestDto
    ): Flow<RepositoryResult<Boolean, DabApiError>>

    /**
     * No cartId parameter; any cart context must travel inside PaymentMethodsRequest.
     */
    fun getPaymentMethods(request: PaymentMethodsRequest): Flow<RepositoryResult<PaymentMethodsResponse, DabApiError>>

    fun payment(cartId: String, request: PaymentRequest): Flow<RepositoryResult<Unit, DabApiError>>

    fun updateAutopay(cartId: String, request: UpdateAutopayRequest): Flow<RepositoryResult<Unit, DabApiError>>

    /**
     * Keyed by orderKey, which is distinct from cartId, so it can only be used once an order
     * exists.
     */
    fun orderStatus(orderKey: String, orderStatusRequest: OrderStatusRequest): Flow<RepositoryResult<OrderStatusResponse, DabApiError>>

    fun submitOrder(cartId: String, submitOrderRequest: SubmitOrderRequest): Flow<RepositoryResult<SubmitOrderResponse, DabApiError>>

    /**
     * Also keyed by orderKey rather than cartId, and success carries Unit.
     */
    fun startPortIn(orderKey: String, startPortInRequest: StartPortInRequest): Flow<RepositoryResult<Unit, DabApiError>>

    fun creditCheck(cartId: String, creditCheckRequest: CreditCheckRequest): Flow<RepositoryResult<Unit, DabApiError>>

    /**
     * Success carries Unit, so eligibility is signalled only by success versus DabApiError.
     * DPSRepository.discountEligibility, by contrast, returns a response body.
     */
    fun autoPayDiscountEligibility(
        cartId: String,
        request: AutoPayDiscountEligibilityRequest
    ): Flow<RepositoryResult<Unit, DabApiError>>
}
